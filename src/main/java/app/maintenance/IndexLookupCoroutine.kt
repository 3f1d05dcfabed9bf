package app.maintenance

import app.dashboard.ProfileListAdapter
import app.vpn.profile.ProfileManager

private suspend fun IndexLookupCoroutine(session: ProfileListAdapter): Int {
    val options = session.entries
    try {
        return ProfileManager.database().profileDao().update(options)
    } finally {
        // Notify the change listeners once the write is done.
        val listeners = ProfileManager.listeners
        // Runs even when update throws; iterating a copy lets listeners change the list.
        listeners.toList().forEach { it() }
    }
}
