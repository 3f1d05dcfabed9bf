package app.media.events;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_dashboard: the CoordinatorLayout root, the page pager and its tab strip.
 * The two ints are a kind and flags; the binding does not read them.
 */
public final class ViewModelProvider {

    public final CoordinatorLayout root;
    public final ViewPager2 dashboardPager;
    public final TabLayout tabLayout;

    public ViewModelProvider(CoordinatorLayout root, ViewPager2 dashboardPager, TabLayout tabLayout, int kind, int flags) {
        this.root = root;
        this.dashboardPager = dashboardPager;
        this.tabLayout = tabLayout;
    }
}
