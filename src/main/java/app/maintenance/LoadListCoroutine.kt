package app.maintenance

import app.dashboard.ProfileListAdapter as Session
import app.data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LoadListCoroutine(session: Session) {
    val loaded = Repository.list()
    val view = loaded.toMutableList()
    // Loading runs in the caller's context; only the display step moves to the main thread.
    withContext(Dispatchers.Main) {
        ShowListCoroutine(session, view)
    }
}
