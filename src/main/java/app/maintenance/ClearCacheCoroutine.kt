package app.maintenance

import us.ixtario.app.ui.MainActivity
import us.ixtario.app.ui.main.SettingsFragment

private suspend fun ClearCacheCoroutine(activity: MainActivity, fragment: SettingsFragment) {
    // getExternalFilesDir returns null when shared storage is unavailable; deletion is then
    // skipped.
    val persistent = activity.getExternalFilesDir(null)
    if (persistent != null) {
        persistent.deleteRecursively()
    }
    fragment.refresh()
}
