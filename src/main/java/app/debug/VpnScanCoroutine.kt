/*
 * Calls runScan from a private suspending extension on VPNScanActivity.
 */
package app.debug

import us.ixtario.app.ui.debug.VPNScanActivity

private suspend fun VPNScanActivity.VpnScanCoroutine() {
    runScan()
}
