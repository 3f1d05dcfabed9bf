// Adapter: androidx.core's ContextCompat.startForegroundService under the name the code uses.
package compat;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts a service in the foreground where the platform asks for it.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startForeground(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
