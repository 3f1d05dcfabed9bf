/*
 * Runs the VPN and proxy services under Robolectric with a config file written to app storage and
 * binds to each through ServiceConnectionImpl. Every callback is recorded as a string in events,
 * so tests assert on the order and content of status, error, log and reset notifications. start
 * does the whole sequence (write config, create, register binder, bind, start command) with
 * main-looper idles between steps, and every started service is destroyed after the test. Tests
 * clear events between phases so later assertions see only that phase.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.vpn.profile.Settings;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import state.DeviceScreenState;
import state.ServiceErrorType;
import us.ixtario.app.bg.ProxyService;
import us.ixtario.app.bg.VPNService;

@RunWith(RobolectricTestRunner.class)
public class ServiceControllerTest {
    /**
     * One mixed inbound on port 2080, a direct outbound, and a selector tagged "proxy" listing
     * only "direct".
     */
    static final String CONFIG = "{\"inbounds\":[{\"type\":\"mixed\",\"tag\":\"mixed-in\",\"listen_port\":2080}],"
            + "\"outbounds\":[{\"type\":\"direct\",\"tag\":\"direct\"},{\"type\":\"selector\",\"tag\":\"proxy\",\"outbounds\":[\"direct\"]}]}";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry starts with its kind, such as "status Started", "error CreateService ..." or
     * "reset 0", so has() can match by prefix.
     */
    final List<String> events = new ArrayList<>();
    final ServiceEventListener recorder = new ServiceEventListener() {
        public void onServiceStatusChanged(DeviceScreenState status) { events.add("status " + status); }
        public void showServiceError(ServiceErrorType type, String message) { events.add("error " + type + " " + message); }
        public void onServiceResetLogs(List messages) { events.add("reset " + messages.size()); }
        public void onServiceWriteLog(String message) { events.add("log " + message); }
    };

    <T extends Service> T start(Class<T> type, String config) {
        // A null config deletes any file left by an earlier test instead of writing one.
        File file = new File(app.getFilesDir(), "configs/config.json");
        file.getParentFile().mkdirs();
        if (config == null) file.delete(); else FilesKt.writeText(file, config, Charsets.UTF_8);
        ServiceController<T> controller = Robolectric.buildService(type).create();
        started.add(controller);
        // Fully qualified because Robolectric's ServiceController is imported under the same
        // simple name. The service's own controller holds the binder that clients receive.
        service.ServiceController own = type == VPNService.class
                ? ((VPNService) controller.get()).controller : ((ProxyService) controller.get()).controller;
        // Robolectric does not route bindService to a real service, so the binder for this
        // component name is registered before binding.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), own.binder);
        new ServiceConnectionImpl(app, recorder).bind();
        // Idling delivers the connection callback before the start command, so the recorder is
        // attached when start-up events fire.
        idle();
        // Flags 0 and start id 1, as for a first startService.
        controller.startCommand(0, 1);
        idle();
        return controller.get();
    }

    final List<ServiceController<?>> started = new ArrayList<>();

    @After
    public void destroy() {
        // @After also runs after a failed test, so no service stays alive into the next one.
        for (ServiceController<?> controller : started) controller.destroy();
    }

    boolean has(String prefix) {
        return events.stream().anyMatch(e -> e.startsWith(prefix));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsInForegroundLogsAndStopsFromNotification() throws Exception {
        VPNService vpn = start(VPNService.class, CONFIG);
        assertTrue(events.contains("status Started"));
        // The stored started flag follows the service state: true here, and false after the stop
        // below.
        assertTrue(Io.offMain(Settings::isStarted));
        assertTrue(has("log "));
        Notification notification = shadowOf(vpn).getLastForegroundNotification();
        assertEquals("service", notification.getChannelId());
        assertEquals("Stop", notification.actions[0].title.toString());

        events.clear();
        // Sending the first notification action runs its PendingIntent as a tap on Stop would, and
        // idling lets the stop finish.
        notification.actions[0].actionIntent.send();
        idle();
        assertEquals("status Stopping", events.get(0));
        assertEquals("status Stopped", events.get(events.size() - 1));
        // The service stopped itself rather than being stopped by the test, and it also left the
        // foreground.
        assertTrue(shadowOf(vpn).isStoppedBySelf());
        assertFalse(Io.offMain(Settings::isStarted));
        assertTrue(shadowOf(vpn).isForegroundStopped());
    }

    @Test
    public void reloadsAndSleepsWithTheDevice() {
        start(ProxyService.class, CONFIG);
        events.clear();
        // setPackage limits the reload broadcast to this app.
        app.sendBroadcast(new Intent("us.ixtario.app.SERVICE_RELOAD").setPackage(app.getPackageName()));
        idle();
        // A reload must report Starting with the log reset to zero entries right after it, and
        // must end at Started.
        assertEquals(events.indexOf("status Starting") + 1, events.indexOf("reset 0"));
        assertEquals("status Started", events.get(events.size() - 1));

        events.clear();
        PowerManager power = (PowerManager) app.getSystemService(Application.POWER_SERVICE);
        // Entering and then leaving device idle mode must each add one log line and no status
        // change, two events in all.
        shadowOf(power).setIsDeviceIdleMode(true);
        app.sendBroadcast(new Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        idle();
        shadowOf(power).setIsDeviceIdleMode(false);
        app.sendBroadcast(new Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        idle();
        assertEquals(2, events.size());
        assertTrue(events.stream().allMatch(e -> e.startsWith("log ")));
    }

    @Test
    public void reportsEachStartFailureAndStops() {
        // The selector names an outbound "gone" that does not exist, so the service cannot be
        // created and a CreateService error is reported.
        start(ProxyService.class, "{\"outbounds\":[{\"type\":\"selector\",\"tag\":\"proxy\",\"outbounds\":[\"gone\"]}]}");
        assertTrue(has("error CreateService "));

        events.clear();
        // A tun inbound under the proxy service fails at start instead, reported as StartService,
        // and the service stops itself without ever reporting Started.
        Service proxy = start(ProxyService.class, "{\"inbounds\":[{\"type\":\"tun\"}]}");
        assertTrue(has("error StartService "));
        assertFalse(events.contains("status Started"));
        assertEquals("status Stopped", events.get(events.size() - 1));
        assertTrue(shadowOf(proxy).isStoppedBySelf());
    }
}
