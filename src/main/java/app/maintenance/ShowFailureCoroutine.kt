package app.maintenance

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Shows an error in a dialog over the view's screen. */
fun ShowFailureCoroutine(view: View, error: Throwable) {
    AlertDialog.Builder(view.context)
        .setTitle(android.R.string.dialog_alert_title)
        .setMessage(error.message ?: error.toString())
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
