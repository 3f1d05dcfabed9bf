package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.vpn.profile.Settings;


/**
 * The app's connection to the service of Settings.serviceClass(). Binding does not start the service;
 * once it runs, its ServiceController replays the status and logs to the listener on the main thread.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final Context context;
    public final ServiceEventListener listener;
    private ServiceController controller;
    private boolean bound;

    public ServiceConnectionImpl(Context context, ServiceEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void bind() {
        bound = context.bindService(new Intent(context, Io.offMain(Settings::serviceClass)), this, 0);
        Log.d("ServiceConnection", "request bind: " + bound);
    }

    /** Binds unless already bound. */
    public void connect() {
        if (!bound) {
            bind();
        }
    }

    /** Drops the binding and binds again, so the listener gets the current status and logs. */
    public void refresh() {
        disconnect();
        bind();
    }

    private void disconnect() {
        if (controller != null) {
            controller.unregister(listener);
            controller = null;
        }
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }
        bound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof ServiceController.Binder) {
            controller = ((ServiceController.Binder) binder).controller;
            controller.register(listener);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        controller = null;
        listener.onServiceStatusChanged(state.DeviceScreenState.Stopped);
    }
}
