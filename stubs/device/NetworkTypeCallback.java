// Stand-in (media library network-type observer, unserved): refines code 5 by the display info (5G NSA → 10).
package device;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkTypeMonitor monitor;

    public NetworkTypeCallback(NetworkTypeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // Only NR_NSA and NR_ADVANCED count here, whereas ExoPlayer's observer also counts
        // NR_NSA_MMWAVE.
        boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        NetworkTypeMonitor.updateNetworkType(nsa ? 10 : 5, monitor);
    }
}
