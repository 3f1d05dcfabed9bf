// Stand-in (media library network-type observer, unserved): keeps the last network-type code and tells
// its listeners when it changes.
package device;

import java.util.ArrayList;
import java.util.List;

public final class NetworkTypeMonitor {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public final List<Listener> listeners = new ArrayList<>();
    public int networkType;

    public static void updateNetworkType(int networkType, NetworkTypeMonitor monitor) {
        if (monitor.networkType == networkType) {
            return;
        }
        monitor.networkType = networkType;
        for (Listener listener : new ArrayList<>(monitor.listeners)) {
            listener.onNetworkTypeChanged(networkType);
        }
    }
}
