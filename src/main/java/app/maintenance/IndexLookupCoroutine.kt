package app.maintenance

import app.dashboard.ProfileListAdapter as Session
import app.data.Repository

private suspend fun IndexLookupCoroutine(session: Session): Int {
    val options = session.entries
    try {
        return Repository.database().profileDao().update(options)
    } finally {
        // Notify the change listeners once the write is done.
        val listeners = Repository.listeners
        // Runs even when update throws; iterating a copy lets listeners change the list.
        listeners.toList().forEach { it() }
    }
}
