/*
 * A plain service for the core without a tun: it hands start, bind and destroy to its
 * ServiceController and forwards the core's log lines.
 */
package us.ixtario.app.bg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.nekohasekai.libbox.PlatformInterface;
import service.ServiceController;

/**
 * The proxy service behind Settings.serviceClass() in any other service mode: the core without a tun.
 */
public class ProxyService extends Service implements PlatformInterface {
    /**
     * The service is both the host and the core's platform interface.
     */
    public final ServiceController controller = new ServiceController(this, this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return controller.onStartCommand();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return controller.binder;
    }

    @Override
    public void onDestroy() {
        // The controller closes the core before the service itself is torn down.
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public int openTun(String address, int mtu) {
        // A plain service cannot create a tun interface, so a config that asks for one fails here.
        throw new IllegalStateException("tun inbound needs the vpn service mode");
    }

    @Override
    public void writeLog(String message) {
        controller.writeLog(message);
    }
}
