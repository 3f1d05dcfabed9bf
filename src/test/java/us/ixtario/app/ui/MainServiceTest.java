/*
 * Drives the VPN service from MainActivity's web page under Robolectric. Page calls enter through
 * the bridge's JavaScript entry, and every script the activity sends back is recorded in page, so
 * checks look for exact status and message calls there. The first test walks the whole start path:
 * the consent result, the service lifecycle run by hand, an empty config and then a written one,
 * the screen broadcasts, a second start and a stop. The second test maps each error type to its
 * dialog text.
 */
package us.ixtario.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.smallbuer.jsbridge.core.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import state.ServiceErrorType;
import service.ServiceController;
import us.ixtario.app.bg.VPNService;

/** The service as MainActivity and its page drive it. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the scripts the activity sent to the page, each with its trailing callback id
     * stripped. It is cleared before a step whose calls must be told apart from earlier ones.
     */
    final List<String> page = new ArrayList<>();
    /**
     * Set only once a test builds the service; close destroys it after each test.
     */
    org.robolectric.android.controller.ServiceController<VPNService> service;
    MainActivity activity;

    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The original view is kept because its JavaScript entry receives the page's calls and its
        // shadow holds the responses to them, which the stopProxy check reads.
        BridgeWebView bridge = activity.getBridgeWebView();
        // Native-to-page calls go to this view; the page's own calls still enter through bridge.
        activity.bridgeWebView = new BridgeWebView(activity, null) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                // Drops a final native_<digits> argument so that told can match a fixed string.
                // For example, ..._fromNative("statusJS","ing","native_3") is recorded as
                // ..._fromNative("statusJS","ing").
                page.add(script.replaceAll(",\"native_\\d+\"\\)$", ")"));
            }
        };
        idle();
        this.bridge = bridge;
    }

    BridgeWebView bridge;

    @After
    public void close() {
        if (service != null) service.destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the looper
        // between polls. It returns quietly on timeout, so the assertion that follows reports the
        // failure.
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Calls the entry as the page would, with empty JSON data and callback id cb, which the
     * stopProxy response check expects.
     */
    void send(String name) {
        ((BridgeWebView.Entry) shadowOf(bridge).getJavascriptInterface(BridgeWebView.ENTRY)).send(name, "{}", "cb");
        idle();
    }

    boolean told(String name, String data) {
        return page.contains("WebViewJavascriptBridge._fromNative(\"" + name + "\",\"" + data + "\")");
    }

    String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // A titled dialog reads as title, colon, message, and an untitled one as its message
        // alone; the expected error texts take this form.
        return title.length() > 0 ? title.getText() + ": " + message : message;
    }

    @Test
    public void startProxyAsksVpnPermissionStartsLogsAndStopProxyStops() throws Exception {
        open();
        send("startProxy");
        // startProxy reports the in-between status at once, before any consent is given.
        assertTrue(told("statusJS", "ing"));
        ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        await(() -> (consent[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Makes VpnService.prepare return null, meaning consent is already given, for the rest of
        // the test.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(app).clearStartedServices(); // the activity's bind (no service yet)
        shadowOf(activity).receiveResult(consent[0].intent, Activity.RESULT_OK, null);
        await(() -> shadowOf(app).peekNextStartedService() != null);

        // As on a device: the started service runs onCreate, onBind and onStartCommand; the app's connection comes after.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VPNService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(VPNService.class, started).create().bind().startCommand(0, 1);
        idle();
        ServiceController.Binder binder = service.get().controller.binder;
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), binder);
        activity.serviceConnection.onServiceConnected(started.getComponent(), binder);
        idle();
        // There is no config file yet, so the start fails with the empty-configuration error and
        // the page is told false.
        assertEquals("Empty configuration", dialogText());
        assertTrue(told("statusJS", "false"));
        File config = new File(app.getFilesDir(), "configs/config.json");
        config.getParentFile().mkdirs();
        FilesKt.writeText(config, "{\"outbounds\":[{\"type\":\"direct\",\"tag\":\"direct\"}]}", Charsets.UTF_8);
        // A second start command now finds the config, and the page is told true.
        service.startCommand(0, 2);
        idle();
        assertTrue(told("statusJS", "true"));
        assertFalse(activity.logMessages.isEmpty());

        // Cleared so the checks below see only what the screen broadcasts cause.
        page.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(told("callTestMsg", "onScreenOff") && told("callTestMsg", "onScreenOn"));
        // The started service's connection is refreshed: it replays the status.
        assertTrue(told("statusJS", "true"));

        // startProxy while it runs: the service answers with where it stands
        page.clear();
        shadowOf(app).clearStartedServices();
        send("startProxy");
        await(() -> shadowOf(app).peekNextStartedService() != null);
        service.startCommand(0, 3);
        idle();
        assertTrue(told("statusJS", "ing") && told("statusJS", "true"));

        // stopProxy answers the page's callback with true, tells the page false, and the service
        // stops itself.
        send("stopProxy");
        assertEquals("WebViewJavascriptBridge._response(\"cb\",\"true\")", shadowOf(bridge).getLastEvaluatedJavascript());
        assertTrue(told("statusJS", "false"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void eachErrorTypeShowsItsText() {
        open();
        String[] texts = {"Missing VPN permission", "Missing notification permission", "Empty configuration",
                "Start command server: m", "Create service: m", "Start service: m"};
        for (ServiceErrorType type : ServiceErrorType.values()) {
            // texts is indexed by ordinal, so its order must follow the enum's declaration order,
            // with one text per constant.
            activity.showServiceError(type, "m");
            assertEquals(texts[type.ordinal()], dialogText());
        }
        assertTrue(told("statusJS", "error"));
    }
}
