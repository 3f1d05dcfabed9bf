package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static us.ixtario.app.ui.main.TabsTesting.await;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dashboard.GroupHolder;
import app.dashboard.GroupsController;
import io.nekohasekai.libbox.CommandServer;
import io.nekohasekai.libbox.Libbox;
import us.ixtario.app.R;

@RunWith(RobolectricTestRunner.class)
public class GroupsFragmentTest {
    @Test
    public void groupsPageListsTheCoresGroupsAndReportsAFailedUrlTest() throws Exception {
        CommandServer server = Libbox.newCommandServer();
        server.start();
        server.setService(Libbox.newService("{\"outbounds\":[{\"type\":\"vmess\",\"tag\":\"a\",\"server\":\"127.0.0.1\",\"server_port\":1},"
                + "{\"type\":\"socks\",\"tag\":\"b\",\"server\":\"127.0.0.1\",\"server_port\":2},{\"type\":\"urltest\",\"tag\":\"proxy\",\"outbounds\":[\"a\",\"b\"]}]}", null));
        GroupsFragment fragment = new GroupsFragment();
        try {
            TabsTesting.host(fragment);
            GroupsController controller = fragment.getController();
            View root = fragment.requireView();
            assertSame(root.findViewById(R.id.groupList), controller.getBinding().recyclerView);
            assertSame(root.findViewById(R.id.progressBar), controller.getBinding().progressBar);
            await(() -> controller.getBinding().progressBar.getVisibility() == View.GONE);

            RecyclerView list = controller.getBinding().recyclerView;
        TabsTesting.layOut(list);
            GroupHolder holder = (GroupHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals("proxy", holder.getBinding().groupName.getText().toString());
            assertEquals("URLTest", holder.getBinding().groupType.getText().toString());
            assertEquals(2, holder.getBinding().itemList.getAdapter().getItemCount());
        } finally {
            server.close();
        }
        // the core is gone: the test fails and says so
        GroupHolder holder = (GroupHolder) fragment.getController().getBinding().recyclerView.findViewHolderForAdapterPosition(0);
        holder.getBinding().urlTestButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("URL test failed: command server not running", ShadowToast.getTextOfLatestToast());
    }
}
