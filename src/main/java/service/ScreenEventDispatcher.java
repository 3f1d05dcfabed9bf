/*
 * Fans screen on, screen off and unlock broadcasts out to ScreenEventListener objects through one
 * receiver that is created lazily. The receiver is registered with the application context, and
 * only once: the first register call both creates it and registers it.
 */
package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.TaskDispatcher;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import screen.ScreenEventListener;

/**
 * One per process (MainActivity creates it): tells its listeners of screen on/off.
 */
public final class ScreenEventDispatcher {
    public static ScreenEventDispatcher instance;
    public final Context context;
    public final ArrayList<ScreenEventListener> listeners = new ArrayList<>();
    private final Lazy<Object> receiver = LazyKt.lazy(new TaskDispatcher(this, 11));

    public ScreenEventDispatcher(Context context) {
        // The application context outlives any activity, so the registered receiver stays tied to
        // the process.
        this.context = context.getApplicationContext();
    }

    /** The first listener registers the screen receiver. */
    public void register(ScreenEventListener listener) {
        // getValue below initializes the lazy receiver, so only the first call gets here and the
        // receiver is never registered twice.
        if (!receiver.isInitialized()) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction("us.ixtario.app.KEYGUARD_STOP_TIME_TICK");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 a receiver for non-system broadcasts must declare its export
                // state; not exported keeps it to this app's own broadcasts.
                context.registerReceiver((BroadcastReceiver) receiver.getValue(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver((BroadcastReceiver) receiver.getValue(), filter);
            }
        }
        // Duplicates are not checked, so adding the same listener twice stores it twice.
        listeners.add(listener);
    }
}
