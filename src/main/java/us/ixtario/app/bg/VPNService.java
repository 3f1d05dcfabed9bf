/*
 * A VpnService that hosts the core: it hands the lifecycle to its ServiceController and, when the
 * core asks, builds the tun interface whose descriptor it owns.
 */
package us.ixtario.app.bg;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import io.nekohasekai.libbox.PlatformInterface;
import service.ServiceController;

/**
 * The VPN service behind Settings.serviceClass() when the service mode is "vpn".
 */
public class VPNService extends VpnService implements PlatformInterface {
    public final ServiceController controller = new ServiceController(this, this);
    private ParcelFileDescriptor tun;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return controller.onStartCommand();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with SERVICE_INTERFACE; the app gets the controller.
        return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : controller.binder;
    }

    @Override
    public void onRevoke() {
        // The user or another VPN app took the VPN away, so the core is stopped.
        controller.closeService();
    }

    @Override
    public void onDestroy() {
        controller.onDestroy();
        // The core is closed first, then the tun it was reading from.
        closeTun();
        super.onDestroy();
    }

    @Override
    public int openTun(String address, int mtu) throws Exception {
        // A non-null intent means the user has not yet consented to this app as a VPN.
        if (prepare(this) != null) {
            throw new IllegalStateException("android: missing vpn permission");
        }
        String[] parts = address.split("/");
        // A reopened tun replaces the old one, so the old descriptor is closed first.
        closeTun();
        tun = new Builder()
                .setSession("tun")
                .setMtu(mtu)
                .addAddress(parts[0], Integer.parseInt(parts[1]))
                .addRoute("0.0.0.0", 0)
                .establish();
        if (tun == null) {
            throw new IllegalStateException("android: the application is not prepared or is revoked");
        }
        // Only the raw fd goes to the core; the ParcelFileDescriptor stays in the field and is
        // closed here.
        return tun.getFd();
    }

    private void closeTun() {
        if (tun != null) {
            try {
                tun.close();
            } catch (java.io.IOException ignored) {
            }
            tun = null;
        }
    }

    @Override
    public void writeLog(String message) {
        controller.writeLog(message);
    }
}
