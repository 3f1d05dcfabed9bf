/*
 * Fetches profiles through ProfileManager.list() and passes a mutable copy of them to
 * ShowListCoroutine.
 */
package app.maintenance

import app.dashboard.ProfileListAdapter
import app.vpn.profile.ProfileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LoadListCoroutine(session: ProfileListAdapter) {
    val loaded = ProfileManager.list()
    val view = loaded.toMutableList()
    // The list is shown on Dispatchers.Main, the Android UI thread.
    withContext(Dispatchers.Main) {
        ShowListCoroutine(session, view)
    }
}
