package us.ixtario.app.bg;

import android.net.VpnService;

/**
 * The VPN service behind Settings.serviceClass() when the service mode is "vpn".
 */
public class VPNService extends VpnService {
}
