package us.ixtario.app.bg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The proxy service behind Settings.serviceClass() in any other service mode.
 */
public class ProxyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
