package app.maintenance

import us.ixtario.app.ui.MainActivity
import us.ixtario.app.ui.main.SettingsFragment

private suspend fun ClearCacheCoroutine(activity: MainActivity, fragment: SettingsFragment) {
    // externalCacheDir is null when shared storage is unavailable; deletion is then skipped.
    val cache = activity.externalCacheDir
    if (cache != null) {
        cache.deleteRecursively()
    }
    fragment.refresh()
}
