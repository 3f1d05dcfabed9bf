/*
 * Removes one profile entry through ProfileManager.remove inside runCatching and discards the
 * result.
 */
package app.maintenance

import app.vpn.profile.ProfileEntry
import app.vpn.profile.ProfileManager

private suspend fun RunCatchingCoroutine(required: ProfileEntry) {
    // Failures are deliberately ignored.
    runCatching {
        ProfileManager.remove(required)
    }
}
