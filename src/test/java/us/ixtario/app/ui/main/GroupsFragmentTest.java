/*
 * Runs the real service's core against a written config and checks the dashboard's groups page.
 * The page lists the urltest group, follows a rename after a reload broadcast, shows per-outbound
 * URL test delays, and shows a toast when a test fails after the service is gone. The service's
 * binder is registered with Robolectric before the activity is built, so the activity's bind
 * reaches it.
 */
package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.ixtario.app.ui.main.TabsTesting.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.dashboard.GroupHolder;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import us.ixtario.app.R;
import us.ixtario.app.bg.VPNService;
import us.ixtario.app.ui.MainActivity;

/** The dashboard's groups page over the running service's core. */
@RunWith(RobolectricTestRunner.class)
public class GroupsFragmentTest {
    final Application app = RuntimeEnvironment.getApplication();
    final File config = new File(app.getFilesDir(), "configs/config.json");

    /**
     * Writes a socks outbound a at the given port, a vmess outbound b at port 1, and a urltest
     * group over both with the given name.
     */
    void write(String group, int port) {
        config.getParentFile().mkdirs();
        FilesKt.writeText(config, "{\"outbounds\":[{\"type\":\"socks\",\"tag\":\"a\",\"server\":\"127.0.0.1\",\"server_port\":" + port + "},"
                + "{\"type\":\"vmess\",\"tag\":\"b\",\"server\":\"127.0.0.1\",\"server_port\":1},"
                + "{\"type\":\"urltest\",\"tag\":\"" + group + "\",\"outbounds\":[\"a\",\"b\"]}]}", Charsets.UTF_8);
    }

    static GroupHolder first(RecyclerView list) {
        TabsTesting.layOut(list);
        return (GroupHolder) list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Returns an empty string while the holder is not laid out, so a polling check keeps waiting
     * instead of failing on null.
     */
    static String item(RecyclerView items, int position) {
        TabsTesting.layOut(items);
        RecyclerView.ViewHolder holder = items.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void groupsPageFollowsReloadsAndShowsUrlTestDelays() throws Exception {
        ServiceController<VPNService> service = Robolectric.buildService(VPNService.class).create();
        // Port 0 takes a free loopback port, so outbound a reaches a listening socket and gets a
        // delay, while b at port 1 is expected to time out. The socket closes when the try block
        // ends.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            write("auto", server.getLocalPort());
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VPNService.class), service.get().controller.binder);
            service.startCommand(0, 1);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DashboardFragment dashboard = (DashboardFragment) DashboardFragmentTest.current(activity);
            // f1 is the tag of the groups page's fragment, which is awaited before the pager
            // switches to it.
            await(() -> dashboard.getChildFragmentManager().findFragmentByTag("f1") != null);
            dashboard.binding.dashboardPager.setCurrentItem(1, false);
            RecyclerView list = dashboard.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.groupList);
            await(() -> first(list) != null && first(list).getBinding().groupName.getText().toString().equals("auto"));
            assertEquals("URLTest", first(list).getBinding().groupType.getText().toString());

            // the group renamed and the service reloaded: the page lists the new group
            write("auto2", server.getLocalPort());
            // The reload broadcast is limited to the app's own package.
            app.sendBroadcast(new Intent("us.ixtario.app.SERVICE_RELOAD").setPackage(app.getPackageName()));
            await(() -> first(list).getBinding().groupName.getText().toString().equals("auto2"));

            RecyclerView items = first(list).getBinding().itemList;
            first(list).getBinding().urlTestButton.performClick();
            // Each row reads the tag, a newline, the type, then either a delay in ms or timeout.
            await(() -> item(items, 0).matches("a\nSOCKS \\d+ms") && item(items, 1).equals("b\nVMess timeout"));

            // the core gone, a test fails and the page says so
            service.destroy();
            first(list).getBinding().urlTestButton.performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            // Formatting the failure string with an empty argument gives its fixed prefix, which
            // the toast text must start with.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.group_url_test_failed, "")));
        }
    }
}
