/*
 * Suspends five seconds on the main dispatcher, then hides whichever progress bar the activity's
 * progressBar field holds at that moment.
 */
package app.bridge

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import us.ixtario.app.ui.MainActivity

suspend fun HideProgressLauncher(activity: MainActivity) {
    withContext(Dispatchers.Main) {
        delay(5_000)
        //hide progress
        activity.progressBar.visibility = View.GONE
    }
}
