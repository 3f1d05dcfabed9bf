/*
 * Checks how SystemEventReceiver forwards broadcasts. It takes either a receiver kind number with
 * an observer or intent listener, a pending-post holder, or a network type monitor. The first two
 * run their callback inside onReceive, the holder defers its runnable to a handler, and the
 * monitor turns the active network into a code for its listeners. Everything seen is collected in
 * one shared list.
 */
package app.ui.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

import device.NetworkTypeMonitor;
import handlers.PendingPostHolder;
import intents.IntentListener;

@RunWith(RobolectricTestRunner.class)
public class SystemEventReceiverTest {
    /**
     * The Robolectric application context receives the broadcasts and provides the system
     * services.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final List<Object> seen = new ArrayList<>();

    @Test
    public void observerIntentAndPostKindsForward() {
        Intent intent = new Intent("x");
        // Kind 0 takes a no-argument observer, and kind 1 takes a listener that is handed the
        // intent itself.
        new SystemEventReceiver((BroadcastObserver) () -> seen.add("observed"), 0).onReceive(app, intent);
        new SystemEventReceiver((IntentListener) seen::add, 1).onReceive(app, intent);
        // The holder does not run its runnable during onReceive. It posts the runnable to the
        // main-looper handler.
        new SystemEventReceiver(new PendingPostHolder(new Handler(Looper.getMainLooper()), () -> seen.add("posted"))).onReceive(app, intent);
        // Only the two direct callbacks have run so far, and the posted one is still queued.
        assertEquals(2, seen.size());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the posted runnable runs last, giving observer, then intent, then post.
        assertEquals("[observed, " + intent + ", posted]", seen.toString());
    }

    @Test
    public void connectivityBroadcastGivesTheNetworkTypeCode() {
        NetworkTypeMonitor monitor = new NetworkTypeMonitor();
        monitor.listeners.add(seen::add);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The display info is set once before the loop, so any display lookup during the LTE
        // broadcast sees plain LTE with no override.
        shadowOf(telephony).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE));
        NetworkInfo[] networks = {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true),
                null,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, true),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, true),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, true),
        };
        // The null entry covers the case with no active network.
        for (NetworkInfo network : networks) {
            // Each broadcast reads whichever network is active at that moment, so the shadow is
            // updated before every receive.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            new SystemEventReceiver(monitor).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Each broadcast adds one code in order: wifi 2, no network 1, LTE 5, EDGE 3, ethernet 7.
        assertEquals("[2, 1, 5, 3, 7]", seen.toString());
    }
}
