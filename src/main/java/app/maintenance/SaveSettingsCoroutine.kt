/*
 * Only refreshes the given SettingsFragment; no other work is done.
 */
package app.maintenance

import us.ixtario.app.ui.main.SettingsFragment

private suspend fun SaveSettingsCoroutine(fragment: SettingsFragment) {
    fragment.refresh()
}
