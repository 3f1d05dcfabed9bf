/*
 * Checks the dashboard tab of MainActivity: its two pages and tab titles, and how the tabs,
 * swiping and current page follow the activity's status holder. The overview page echoes the
 * status.
 */
package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.media.events.ViewModelProvider;
import state.DeviceScreenState;
import us.ixtario.app.R;
import us.ixtario.app.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    /**
     * The nav host's primary navigation fragment is the destination currently shown, which the
     * test casts to the dashboard it starts on.
     */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_my).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void dashboardShowsItsPagesAndFollowsTheServiceStatus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = (DashboardFragment) current(activity);
        ViewModelProvider binding = dashboard.binding;
        assertEquals(2, binding.dashboardPager.getAdapter().getItemCount());
        assertEquals("Overview", binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Groups", binding.tabLayout.getTabAt(1).getText().toString());

        activity.statusHolder.setValue(DeviceScreenState.Started);
        assertEquals(View.VISIBLE, binding.tabLayout.getVisibility());
        assertTrue(binding.dashboardPager.isUserInputEnabled());
        binding.dashboardPager.setCurrentItem(1, false);
        // The tab selection follows the page change only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(1, binding.tabLayout.getSelectedTabPosition());

        // Stopped hides the tabs, turns off swiping and moves the pager back to the first page.
        activity.statusHolder.setValue(DeviceScreenState.Stopped);
        assertEquals(View.GONE, binding.tabLayout.getVisibility());
        assertFalse(binding.dashboardPager.isUserInputEnabled());
        assertEquals(0, binding.dashboardPager.getCurrentItem());

        // the overview page shows the status
        OverviewFragment overview = (OverviewFragment) dashboard.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals("Status: Stopped", overview.getBinding().statusText.getText().toString());
    }
}
