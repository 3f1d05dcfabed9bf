/*
 * Exercises the profile list tab through its adapter. It covers the empty state, a profile created
 * outside the fragment, one added by the floating button, a drag that reorders, a swipe that
 * deletes, and finally removal of the fragment. Stored state is read back through ProfileManager,
 * and the profile listener count is compared before and after.
 */
package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static us.ixtario.app.ui.main.TabsTesting.await;
import static us.ixtario.app.ui.main.TabsTesting.off;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dashboard.ProfileListAdapter;
import app.maintenance.ProfileSwipeCallback;
import app.vpn.profile.ProfileEntry;
import app.vpn.profile.ProfileEvents;
import app.vpn.profile.ProfileManager;
import app.vpn.profile.VpnProfile;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationFragmentTest {
    /**
     * Wraps checked exceptions in AssertionError so the names can be polled from inside an await
     * check.
     */
    static String names() {
        try {
            return off(() -> ProfileManager.list().stream().map(e -> e.name).collect(java.util.stream.Collectors.toList())).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void profilesAreListedCreatedReorderedAndDeleted() throws Exception {
        // Taken before the fragment exists, to check at the end that the fragment removed the
        // listener it added.
        int listeners = ProfileEvents.listeners.size();
        ConfigurationFragment fragment = new ConfigurationFragment();
        AppCompatActivity activity = TabsTesting.host(fragment);
        ProfileListAdapter adapter = fragment.adapter;
        await(() -> adapter.getBinding().statusText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, adapter.getBinding().profileList.getVisibility());

        // a profile created elsewhere shows up; the FAB adds a second
        off(() -> { ProfileManager.create(new ProfileEntry("Elsewhere", new VpnProfile())); return null; });
        await(() -> adapter.getItemCount() == 1);
        assertEquals(View.GONE, adapter.getBinding().statusText.getVisibility());
        adapter.getBinding().fab.performClick();
        await(() -> adapter.getItemCount() == 2);
        // The button's profile is appended after the existing one.
        assertEquals("Profile 2", adapter.getEntries().get(1).name);

        // drag the first below the second, drop: the orders are stored
        RecyclerView list = adapter.getBinding().profileList;
        TabsTesting.layOut(list);
        ProfileSwipeCallback callback = new ProfileSwipeCallback(adapter);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1));
        // clearView ends the drag, and the stored orders are checked only after it.
        callback.clearView(list, first);
        await(() -> names().equals("[Profile 2, Elsewhere]"));

        // a swipe deletes
        TabsTesting.layOut(list);
        // After the reorder, position 0 holds Profile 2, so the swipe leaves only Elsewhere.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        await(() -> names().equals("[Elsewhere]") && adapter.getItemCount() == 1);

        // leaving the view takes the profile listener away again
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(listeners, ProfileEvents.listeners.size());
    }
}
