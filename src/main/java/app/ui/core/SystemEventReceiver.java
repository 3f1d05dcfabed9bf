/*
 * A BroadcastReceiver whose behaviour is picked by kind, with target holding the object each
 * branch acts on. One branch notifies an observer, one passes the intent to a listener, and one
 * posts work to a handler. Others classify the active network for a NetworkTypeMonitor, drive a
 * ServiceController on idle and service actions, and fan screen events out to a dispatcher's
 * listeners. target is cast on every broadcast, so a target that does not match its kind fails
 * only when a broadcast arrives.
 */
package app.ui.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.nekohasekai.libbox.BoxService;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.BridgeCallbackHandler;
import app.bridge.ActivityHolder;
import app.bridge.PermissionRequestMap;
import device.AndroidVersion;
import device.NetworkTypeCallback;
import device.NetworkTypeMonitor;
import handlers.PendingPostHolder;
import handlers.PendingPostRunnable;
import intents.IntentListener;
import screen.ScreenEventListener;
import service.ScreenEventDispatcher;
import service.ServiceController;
import state.DeviceScreenState;
import us.ixtario.app.Application;
import us.ixtario.app.ui.MainActivity;

public final class SystemEventReceiver extends BroadcastReceiver {
    public static final int DEFAULT_KIND = 0;
    public int kind;
    public final Object target;

    public SystemEventReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * The convenience constructors fix kind to match the target type: 2 here, 3 for the network
     * monitor.
     */
    public SystemEventReceiver(PendingPostHolder holder) {
        this(holder, 2);
    }

    public SystemEventReceiver(NetworkTypeMonitor monitor) {
        this(monitor, 3);
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        switch (kind) {
            case 0: {
                ((BroadcastObserver) target).onBroadcastReceived();
            } return;
            case 1: {
                // A null context or intent throws here, before the listener is called.
                Intrinsics.checkNotNull(ctx, "context");
                Intrinsics.checkNotNull(intent, "intent");
                ((IntentListener) target).onIntent(intent);
            } return;
            case 2: {
                PendingPostHolder holder = (PendingPostHolder) target;
                // The work is deferred to the holder's handler instead of being done inside
                // onReceive.
                holder.handler.post(new PendingPostRunnable(holder, 14));
            } return;
            case 3: {
                ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Stays 0 when there is no ConnectivityManager or reading the network throws
                // SecurityException; a missing or unconnected network gives 1.
                int networkType = 0;
                if (connectivity != null) {
                    try {
                        NetworkInfo network = connectivity.getActiveNetworkInfo();
                        if ((network != null) && network.isConnected()) {
                            switch (network.getType()) {
                                case ConnectivityManager.TYPE_MOBILE:
                                case ConnectivityManager.TYPE_MOBILE_DUN:
                                // Mobile networks are split by radio subtype: GPRS and EDGE give
                                // 3, UMTS through TD_SCDMA give 4, LTE gives 5, IWLAN gives 2 like
                                // Wi-Fi, and unknown subtypes give 6.
                                case ConnectivityManager.TYPE_MOBILE_HIPRI: switch (network.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE: networkType = 3; break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA: networkType = 4; break;
                                    case TelephonyManager.NETWORK_TYPE_LTE: networkType = 5; break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN: networkType = 2; break;
                                    // NR gives 9 from Android Q on and 0 below it.
                                    case TelephonyManager.NETWORK_TYPE_NR: networkType = (AndroidVersion.sdkInt >= Build.VERSION_CODES.Q) ? 9 : 0;
                                        break;
                                    default: networkType = 6;
                                } break;
                                case ConnectivityManager.TYPE_WIFI: networkType = 2; break;
                                case ConnectivityManager.TYPE_WIMAX: networkType = 5; break;
                                case ConnectivityManager.TYPE_ETHERNET: networkType = 7; break;
                                // Any other connected transport not listed above gives 8.
                                default: networkType = 8;
                            }
                        } else networkType = 1;
                    } catch (SecurityException ignored) {
                        networkType = 0;
                    }
                }
                // From Android S, a result of 5 is not reported directly. A telephony callback is
                // registered on the main executor and removed at once, and 5 is reported only if
                // either call throws. Example: LTE or WiMAX on API 31 goes through the callback
                // path, while Wi-Fi's 2, or LTE on API 30, reaches updateNetworkType straight
                // away.
                if ((AndroidVersion.sdkInt >= Build.VERSION_CODES.S) && (networkType == 5)) {
                    NetworkTypeMonitor monitor = (NetworkTypeMonitor) target;
                    try {
                        TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                        NetworkTypeCallback callback = new NetworkTypeCallback(monitor);
                        telephony.registerTelephonyCallback(ctx.getMainExecutor(), callback);
                        telephony.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException ignored) {
                        NetworkTypeMonitor.updateNetworkType(5, monitor);
                    }
                } else NetworkTypeMonitor.updateNetworkType(networkType, (NetworkTypeMonitor) target);
            } return;
            case 4: {
                Intrinsics.checkNotNull(ctx, "context");
                Intrinsics.checkNotNull(intent, "intent");
                String action = intent.getAction();
                // An intent without an action is ignored.
                if (action != null) {
                    switch (action) {
                        // Handled only from Android M, where isDeviceIdleMode exists: entering
                        // idle calls sleep and leaving it calls wake, and nothing happens while
                        // boxService is null.
                        case PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ServiceController controller = (ServiceController) this.target;
                                if (Application.powerManager.getValue().isDeviceIdleMode()) {
                                    BoxService service = controller.boxService;
                                    if (service != null) {
                                        service.sleep();
                                    }
                                } else {
                                    BoxService service = controller.boxService;
                                    if (service != null) {
                                        service.wake();
                                    }
                                }
                            }
                            break;
                        // These two app-defined actions match only their exact strings and call
                        // closeService or serviceReload on the controller.
                        case "us.ixtario.app.SERVICE_CLOSE":
                            ((ServiceController) this.target).closeService();
                            break;
                        case "us.ixtario.app.SERVICE_RELOAD":
                            ((ServiceController) this.target).serviceReload();
                            break;
                        default:
                            break;
                    }
                }
            } return;
            default: {
                Intrinsics.checkNotNull(ctx, "context");
                Intrinsics.checkNotNull(intent, "intent");
                String action = intent.getAction();
                ScreenEventDispatcher dispatcher = (ScreenEventDispatcher) this.target;
                // The flags are computed once per broadcast, and areEqual accepts a null action,
                // in which case all four are false and the loop does nothing.
                boolean screenOn = Intrinsics.areEqual(Intent.ACTION_SCREEN_ON, action);
                boolean userPresent = Intrinsics.areEqual(Intent.ACTION_USER_PRESENT, action);
                boolean screenOff = Intrinsics.areEqual(Intent.ACTION_SCREEN_OFF, action);
                boolean stopTimeTick = Intrinsics.areEqual("us.ixtario.app.KEYGUARD_STOP_TIME_TICK", action);
                // Every listener is cast to ActivityHolder, so the dispatcher must hold only
                // that type.
                for (ScreenEventListener next : dispatcher.listeners) {
                    // On screen-on, each listener notifies its activity's bridge web view. It
                    // refreshes the service connection only when the status maps to 1 in the
                    // switch table, and a null status skips the refresh.
                    if (screenOn) {
                        ActivityHolder listener = (ActivityHolder) next;
                        Log.i("BLUE_LOG", "1-onScreenOn");
                        MainActivity activity = listener.activity;
                        activity.getBridgeWebView().callHandler("callTestMsg", "onScreenOn", new BridgeCallbackHandler(5));
                        DeviceScreenState state = (DeviceScreenState) activity.statusHolder.getValue();
                        if (state == null) {
                            continue;
                        }
                        switch (PermissionRequestMap.$SwitchMap$state$DeviceScreenState[state.ordinal()]) {
                            case 1:
                                activity.serviceConnection.refresh();
                                continue;
                            default:
                                continue;
                        }
                    }
                    // User-present is matched only to be skipped for every listener.
                    if (userPresent) {
                        continue;
                    }
                    if (screenOff) {
                        ActivityHolder listener = (ActivityHolder) next;
                        Log.i("BLUE_LOG", "2-onScreenOff");
                        listener.activity.getBridgeWebView().callHandler("callTestMsg", "onScreenOff", new BridgeCallbackHandler(6));
                        continue;
                    }
                    // Stop-time-tick only logs and leaves the listener untouched.
                    if (stopTimeTick) {
                        Log.i("BLUE_LOG", "4-onStopTimeTick");
                    }
                }
            } return;
        }

    }
}
