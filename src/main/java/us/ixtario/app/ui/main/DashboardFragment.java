/*
 * Hosts a tab bar over a swipeable pager of dashboard pages. onCreateView binds the pager and tab
 * layout into the binding field. When attached to a MainActivity, it also fills the pager, links
 * the tabs to it and registers an observer on the activity's status holder, tied to the view's
 * lifecycle owner. resetTabs uses that binding to hide the tabs and lock the pager on its first
 * page. onDestroyView clears the binding, so a later resetTabs does nothing.
 */
package us.ixtario.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.maintenance.DashboardPagerAdapter;
import app.maintenance.DashboardTab;

import com.google.android.material.tabs.TabLayoutMediator;

import app.media.events.ViewModelProvider;

import androidx.viewbinding.ViewBindings;

import app.callbacks.TabConfigStrategy;

import us.ixtario.app.R;
import us.ixtario.app.ui.MainActivity;

import app.observers.ObserverAdapter;

public final class DashboardFragment extends Fragment {
    
    public static final int FLAG_NONE = 0;
    
    /**
     * Holds the root, pager and tab layout of the current view; null before onCreateView and after
     * onDestroyView.
     */
    public ViewModelProvider binding;
    
    public DashboardFragment() {
        // Passing 0 means the base class inflates no layout; onCreateView inflates its own.
        super(0);
    }
    
    /**
     * Hides the tabs and turns off swiping. Does nothing when no view exists,
     * because binding is null then.
     */
    public static final void resetTabs(DashboardFragment fragment) {
        ViewModelProvider instance = fragment.binding;
        if (instance != null) {
            TabLayout tabLayout = (TabLayout) instance.tabLayout;
            tabLayout.setVisibility(View.GONE);
            ViewPager2 viewPager2 = (ViewPager2) instance.dashboardPager;
            viewPager2.setUserInputEnabled(false);
            ViewPager2 viewPager22 = (ViewPager2) instance.dashboardPager;
            // Jumps straight to the first page without animating the move.
            viewPager22.setCurrentItem(0, false);
        }
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity;
        View inflatedView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Tracks which ID is being checked, so the error names the first missing view, such as the
        // tab layout when only the pager was found.
        int i = R.id.dashboardPager;
        ViewPager2 dashboardPager = (ViewPager2) ViewBindings.findChildViewById(inflatedView, R.id.dashboardPager);
        if (dashboardPager != null) {
            i = R.id.dashboardTabLayout;
            TabLayout dashboardTabLayout = (TabLayout) ViewBindings.findChildViewById(inflatedView, R.id.dashboardTabLayout);
            if (dashboardTabLayout != null) {
                ViewModelProvider vmp = new ViewModelProvider((CoordinatorLayout) inflatedView, dashboardPager, dashboardTabLayout, 24, 0);
                this.binding = vmp;
                // Without a host activity the pager gets no adapter and no observer, but the bound
                // root is still returned.
                activity = (MainActivity) super.getActivity();
                if (activity != null) {
                    ViewModelProvider instance = this.binding;
                    if (instance != null) {
                        ViewPager2 vp = instance.dashboardPager;
                        DashboardPagerAdapter pagerAdapter = new DashboardPagerAdapter(this);
                        vp.setAdapter(pagerAdapter);
                        ((ViewPager2) instance.dashboardPager).setOffscreenPageLimit(DashboardTab.values().length);
                        TabLayout tabLayout = (TabLayout) instance.tabLayout;
                        ViewPager2 pager = (ViewPager2) instance.dashboardPager;
                        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, new TabConfigStrategy(9));
                        // The pager adapter must be set before this step. Otherwise the mediator
                        // has nothing to mirror and attach throws.
                        mediator.attach();
                        // The observer is tied to the view's lifecycle owner, not the fragment's,
                        // which matches the span in which binding is non-null.
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        ServiceStatusCallback callback = new ServiceStatusCallback(this, 15);
                        ObserverAdapter observer = new ObserverAdapter(4, callback);
                        activity.statusHolder.observe(viewLifecycleOwner, observer);
                    }
                }
                CoordinatorLayout root = (CoordinatorLayout) vmp.root;
                return root;
            }
        }
        String missingId = inflatedView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view is not held; it also turns resetTabs into a no-op.
        this.binding = null;
    }
    
}
