package service;

import android.app.Activity;
import android.app.Service;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ui.core.SystemEventReceiver;
import app.vpn.profile.Settings;
import io.nekohasekai.libbox.BoxService;
import io.nekohasekai.libbox.CommandServer;
import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.PlatformInterface;
import kotlin.io.FilesKt;
import kotlin.Unit;
import kotlin.text.Charsets;
import services.ForegroundService;
import state.DeviceScreenState;
import state.ServiceErrorType;

/**
 * Runs the VPN core for its host service: starts it from files/configs/config.json, keeps the status
 * and the log lines, and tells the bound listeners on the main thread.
 */
public final class ServiceController {
    private final Service service;
    private final PlatformInterface platform;
    public final Binder binder = new Binder(this);
    public BoxService boxService;
    private DeviceScreenState status = DeviceScreenState.Stopped;
    private CommandServer commandServer;
    private final ForegroundService foreground;
    private final SystemEventReceiver receiver = new SystemEventReceiver(this, 4);
    private final List<ServiceEventListener> listeners = new ArrayList<>();
    private final LinkedList<String> logs = new LinkedList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The last start failure no listener heard (the app's connection can come after onStartCommand). */
    private Event error;

    /** What onBind hands to ServiceConnectionImpl in this process. */
    public static final class Binder extends android.os.Binder {
        public final ServiceController controller;

        Binder(ServiceController controller) {
            this.controller = controller;
        }
    }

    public ServiceController(Service service, PlatformInterface platform) {
        this.service = service;
        this.platform = platform;
        this.foreground = new ForegroundService(service);
    }

    public int onStartCommand() {
        if (status == DeviceScreenState.Stopped) {
            setStatus(DeviceScreenState.Starting);
            foreground.start();
            IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            filter.addAction("us.ixtario.app.SERVICE_CLOSE");
            filter.addAction("us.ixtario.app.SERVICE_RELOAD");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                service.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
            } else {
                service.registerReceiver(receiver, filter);
            }
            startService();
        } else {
            // Already running or on its way: the asking client still hears where it stands.
            post(l -> l.onServiceStatusChanged(status));
        }
        return Service.START_NOT_STICKY;
    }

    private void startService() {
        File config = new File(service.getFilesDir(), "configs/config.json");
        String content = config.isFile() ? FilesKt.readText(config, Charsets.UTF_8) : "";
        if (content.trim().isEmpty()) {
            stopAndAlert(ServiceErrorType.EmptyConfiguration, null);
            return;
        }
        resetLogs();
        try {
            commandServer = Libbox.newCommandServer();
            commandServer.start();
        } catch (Exception e) {
            commandServer = null;
            stopAndAlert(ServiceErrorType.StartCommandServer, e.getMessage());
            return;
        }
        try {
            boxService = Libbox.newService(content, platform);
        } catch (Exception e) {
            stopAndAlert(ServiceErrorType.CreateService, e.getMessage());
            return;
        }
        try {
            boxService.start();
        } catch (Exception e) {
            stopAndAlert(ServiceErrorType.StartService, e.getMessage());
            return;
        }
        commandServer.setService(boxService);
        setStatus(DeviceScreenState.Started);
    }

    private void closeCore() {
        if (boxService != null) {
            boxService.close();
            boxService = null;
        }
        if (commandServer != null) {
            commandServer.close();
            commandServer = null;
        }
    }

    public void closeService() {
        if (status != DeviceScreenState.Started) {
            return;
        }
        setStatus(DeviceScreenState.Stopping);
        stop();
    }

    /** Closes the core and starts it again from the config as it is now. */
    public void serviceReload() {
        if (status != DeviceScreenState.Started) {
            return;
        }
        closeCore();
        setStatus(DeviceScreenState.Starting);
        startService();
    }

    private void stop() {
        service.unregisterReceiver(receiver);
        foreground.stop();
        closeCore();
        setStatus(DeviceScreenState.Stopped);
        service.stopSelf();
    }

    private void stopAndAlert(ServiceErrorType type, String message) {
        Event alert = l -> l.showServiceError(type, message);
        post(alert);
        // after post dropped the destroyed activities: kept only if no listener heard it
        main.post(() -> error = listeners.isEmpty() ? alert : null);
        stop();
    }

    /** Destroyed while running (e.g. by the system): the core goes down and clients see it stopped. */
    public void onDestroy() {
        if (status != DeviceScreenState.Stopped) {
            service.unregisterReceiver(receiver);
            closeCore();
            setStatus(DeviceScreenState.Stopped);
        }
    }

    private void setStatus(DeviceScreenState status) {
        this.status = status;
        if (status == DeviceScreenState.Started || status == DeviceScreenState.Stopped) {
            Io.offMain(() -> {
                Settings.setStarted(status == DeviceScreenState.Started);
                return Unit.INSTANCE;
            });
        }
        post(l -> l.onServiceStatusChanged(status));
    }

    /** The core's log line, kept (at most 300) and passed on. */
    public void writeLog(String message) {
        synchronized (logs) {
            if (logs.size() >= 300) {
                logs.removeFirst();
            }
            logs.addLast(message);
        }
        post(l -> l.onServiceWriteLog(message));
    }

    private void resetLogs() {
        synchronized (logs) {
            logs.clear();
        }
        post(l -> l.onServiceResetLogs(new ArrayList<String>()));
    }

    /** Adds a listener and replays the status, the log lines and a start failure nobody heard to it. */
    public void register(ServiceEventListener listener) {
        main.post(() -> {
            listeners.add(listener);
            listener.onServiceStatusChanged(status);
            synchronized (logs) {
                listener.onServiceResetLogs(new ArrayList<>(logs));
            }
            if (error != null) {
                error.send(listener);
                error = null;
            }
        });
    }

    public void unregister(ServiceEventListener listener) {
        main.post(() -> listeners.remove(listener));
    }

    private interface Event {
        void send(ServiceEventListener listener);
    }

    private void post(Event event) {
        main.post(() -> {
            for (ServiceEventListener l : new ArrayList<>(listeners)) {
                // An activity unbinds without telling the service; a destroyed one is dropped here.
                if (l instanceof Activity && ((Activity) l).isDestroyed()) {
                    listeners.remove(l);
                } else {
                    event.send(l);
                }
            }
        });
    }
}
