/*
 * Drives MainActivity under Robolectric on its log tab, feeding lines through the activity's
 * service callbacks. It checks the empty status, escape codes turned into coloured spans, the
 * 300-line cap, the button starting or closing the service by state, and that the activity keeps
 * the cap while another tab is in front.
 */
package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.ixtario.app.ui.main.TabsTesting.await;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.media.events.LogBinding;
import state.DeviceScreenState;
import us.ixtario.app.R;
import us.ixtario.app.bg.VPNService;
import us.ixtario.app.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LogFragmentTest {
    @Test
    public void logTabShowsColouredLinesKeeps300AndTogglesTheService() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_log);
        // Runs the queued tab switch, so the log fragment exists before it is fetched.
        ShadowLooper.idleMainLooper();
        LogFragment log = (LogFragment) DashboardFragmentTest.current(activity);
        LogBinding binding = log.binding;
        assertEquals(View.VISIBLE, binding.statusText.getVisibility());
        assertEquals(View.GONE, binding.logView.getVisibility());

        activity.onServiceWriteLog("\u001B[31mred\u001B[0m plain");
        assertEquals(View.VISIBLE, binding.logView.getVisibility());
        assertEquals(View.GONE, binding.statusText.getVisibility());
        // Without this layout the list has no row holders, so position 0 would give null.
        TabsTesting.layOut(binding.logView);
        Spanned line = (Spanned) ((TextView) binding.logView.findViewHolderForAdapterPosition(0).itemView).getText();
        assertEquals("red plain", line.toString());
        // ESC[31m sets red and ESC[0m resets: the codes are dropped, leaving "red plain", and the
        // span covers "red", characters 0 up to 3.
        ForegroundColorSpan red = line.getSpans(0, line.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, line.getSpanStart(red));
        assertEquals(3, line.getSpanEnd(red));

        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 300; i++) lines.add("l" + i);
        // l0 to l299 fill the cap; writing "last" makes 301 lines, so l0 is dropped and l1 comes
        // first.
        activity.onServiceResetLogs(lines);
        activity.onServiceWriteLog("last");
        assertEquals(300, log.logAdapter.getItemCount());
        assertEquals("l1", activity.logMessages.getFirst());
        assertEquals("last", activity.logMessages.getLast());

        // stopped: the FAB starts the service; started: it asks the service to close
        binding.fab.performClick();
        // The start may follow a thread hop, so the test polls instead of checking once.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        assertEquals(VPNService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        // Once Started, the same button sends the close broadcast instead.
        activity.statusHolder.setValue(DeviceScreenState.Started);
        binding.fab.performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("us.ixtario.app.SERVICE_CLOSE", sent.get(sent.size() - 1).getAction());
        activity.statusHolder.setValue(DeviceScreenState.Starting);
        // While Starting the button hides; isOrWillBeHidden also counts a hide still animating.
        assertTrue(binding.fab.isOrWillBeHidden());

        // Another tab in front: the activity itself keeps the cap.
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper();
        // Ten more writes to a full log keep the size at 300 with the newest last.
        for (int i = 0; i < 10; i++) activity.onServiceWriteLog("more" + i);
        assertEquals(300, activity.logMessages.size());
        assertEquals("more9", activity.logMessages.getLast());
    }
}
