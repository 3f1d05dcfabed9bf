package us.ixtario.app.ui.debug

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import us.ixtario.app.R

/**
 * Lists the other installed apps that declare a VpnService.
 */
class VPNScanActivity : BaseActivity() {

    private lateinit var resultView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_vpn_scan)
        setContentView(R.layout.activity_vpn_scan)
        resultView = findViewById(R.id.vpnScanResult)
        runScan()
    }

    fun runScan() {
        // A VPN app declares a service that answers the android.net.VpnService action; this app's
        // own service is left out.
        val apps = packageManager.queryIntentServices(Intent(VpnService.SERVICE_INTERFACE), 0)
            .map { it.serviceInfo.applicationInfo }
            .filter { it.packageName != packageName }
            .distinctBy { it.packageName }
            .map { "${it.loadLabel(packageManager)} (${it.packageName})" }
        resultView.text = if (apps.isEmpty()) getString(R.string.vpn_scan_none) else apps.joinToString("\n")
    }
}
