// Stand-in for the Crisp SDK's connectivity watcher (unserved chat SDK).
package im.crisp.client.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's network state, and listeners told when a network comes or goes.
 */
public final class Connectivity {
    public interface Listener {
        void onAvailable();

        void onLost();
    }

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static ConnectivityManager.NetworkCallback callback;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized void addListener(Listener listener) {
        listeners.add(listener);
        Context context = ClientConfig.getContext();
        if (callback == null && context != null) {
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (Listener l : listeners) l.onAvailable();
                }

                @Override
                public void onLost(Network network) {
                    for (Listener l : listeners) l.onLost();
                }
            };
            ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(callback);
        }
    }

    public static synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
