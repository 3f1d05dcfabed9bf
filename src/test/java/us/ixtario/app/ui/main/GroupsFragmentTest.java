package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static us.ixtario.app.ui.main.TabsTesting.await;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dashboard.GroupHolder;
import app.dashboard.GroupsController;
import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.OutboundGroupItem;
import us.ixtario.app.R;

@RunWith(RobolectricTestRunner.class)
public class GroupsFragmentTest {
    static <T> T make(Class<T> type, Object... args) throws Exception {
        Constructor<?> c = type.getDeclaredConstructors()[0]; // the core makes these; package-private in the stand-in
        c.setAccessible(true);
        return type.cast(c.newInstance(args));
    }

    @Test
    public void groupsPageListsGroupsAndReportsAFailedUrlTest() throws Exception {
        GroupsFragment fragment = new GroupsFragment();
        TabsTesting.host(fragment);
        GroupsController controller = fragment.getController();
        View root = fragment.requireView();
        assertSame(root.findViewById(R.id.groupList), controller.getBinding().recyclerView);
        assertSame(root.findViewById(R.id.progressBar), controller.getBinding().progressBar);
        await(() -> controller.getBinding().progressBar.getVisibility() == View.GONE);

        List<OutboundGroupItem> items = Arrays.asList(make(OutboundGroupItem.class, "a", "vmess", "127.0.0.1", 1), make(OutboundGroupItem.class, "b", "socks", "127.0.0.1", 2));
        controller.setGroups(Arrays.asList(make(OutboundGroup.class, "proxy", "urltest", items)));
        controller.loadGroups();
        RecyclerView list = controller.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        GroupHolder holder = (GroupHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("proxy", holder.getBinding().groupName.getText().toString());
        assertEquals("URLTest", holder.getBinding().groupType.getText().toString());
        assertEquals(2, holder.getBinding().itemList.getAdapter().getItemCount());

        // no core is running: the test fails and says so
        holder.getBinding().urlTestButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("URL test failed: command server not running", ShadowToast.getTextOfLatestToast());
    }
}
