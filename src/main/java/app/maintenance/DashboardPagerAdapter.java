/*
 * Supplies the dashboard pager's pages, one per DashboardTab constant: the Groups tab gets a
 * GroupsFragment and every other tab an OverviewFragment.
 */
package app.maintenance;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import us.ixtario.app.ui.main.GroupsFragment;
import us.ixtario.app.ui.main.OverviewFragment;

/**
 * One page fragment per DashboardTab.
 */
public final class DashboardPagerAdapter extends FragmentStateAdapter {

    public DashboardPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return DashboardTab.values().length;
    }

    @Override
    public final Fragment createFragment(int position) {
        // A tab added to DashboardTab without its own case here also gets an OverviewFragment.
        return DashboardTab.values()[position] == DashboardTab.Groups ? new GroupsFragment() : new OverviewFragment();
    }
}
