/*
 * Static wrappers that forward their arguments unchanged to newer Android platform calls: zero
 * package-info flags, building IP prefixes, adding or excluding VPN routes on a
 * VpnService.Builder, and registering a back-invoked callback. None keeps state.
 */
package app.support;

import android.content.pm.PackageManager;
import android.net.IpPrefix;
import android.net.VpnService;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.net.InetAddress;

public abstract class NetworkCompat {

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // Flags of 0 request no extra package details beyond the defaults.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static IpPrefix createIpPrefix(InetAddress inetAddress, int prefixLength) {
        return new IpPrefix(inetAddress, prefixLength);
    }

    public static void addVpnRoute(VpnService.Builder builder, IpPrefix route) {
        builder.addRoute(route);
    }

    public static void excludeVpnRoute(VpnService.Builder builder, IpPrefix route) {
        builder.excludeRoute(route);
    }

    // Registers the callback at overlay priority.
    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher,
            OnBackInvokedCallback callback
    ) {
        // Overlay priority lets this callback receive back events ahead of default-priority
        // callbacks on the same dispatcher.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

}
