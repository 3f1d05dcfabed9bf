/*
 * Opens the entry with the view's context; any Exception thrown while opening goes to
 * ShowFailureCoroutine on Dispatchers.Main.
 */
package app.maintenance

import android.view.View
import app.util.openEntry
import app.vpn.profile.ProfileEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ShowErrorCoroutine(buttonView: View, error: ProfileEntry) {
    val th = try {
        val ctx = buttonView.getContext()
        openEntry(ctx, error)
        // Returning here skips the failure report.
        return
    } catch (e: Exception) {
        e
    }
    withContext(Dispatchers.Main) {
        ShowFailureCoroutine(buttonView, th)
    }
}
