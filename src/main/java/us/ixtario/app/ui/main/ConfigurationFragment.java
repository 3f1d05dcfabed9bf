/*
 * Shows a list of profiles with a floating button inside a coordinator layout. onCreateView binds
 * the three required views and builds the list adapter on the fragment's lifecycle scope. It also
 * attaches swipe handling, runs a first refresh and registers a change listener in the shared
 * ProfileEvents list. onDestroyView removes a listener from that list and drops the adapter.
 * onResume refreshes only while an adapter exists, so the list reloads each time the fragment
 * returns with a view.
 */
package us.ixtario.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ProfileListAdapter;

import us.ixtario.app.ui.AppClickListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.maintenance.ProfileSwipeCallback;

import app.media.events.ViewBindingsHolder;

import androidx.viewbinding.ViewBindings;

import us.ixtario.app.R;

import app.vpn.profile.ProfileEvents;

public final class ConfigurationFragment extends Fragment {
    
    public static final int FLAG_NONE = 0;
    
    /**
     * Non-null only between onCreateView and onDestroyView; onResume checks it before refreshing.
     */
    public ProfileListAdapter adapter;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LifecycleCoroutineScope lifecycleScope;
        View view = inflater.inflate(R.layout.fragment_configuration, container, false);
        // Holds the ID being checked, so the error names the first view not found. For example, if
        // the button is found but the list is not, the message names profileList.
        int i = R.id.fab;
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
        if (fab != null) {
            i = R.id.profileList;
            RecyclerView profileList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.profileList);
            if (profileList != null) {
                i = R.id.statusText;
                TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
                if (statusText != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    ViewBindingsHolder binding = new ViewBindingsHolder();
                    binding.root = root;
                    binding.fab = fab;
                    binding.profileList = profileList;
                    binding.statusText = statusText;
                    // The scope handed to the adapter belongs to the fragment itself, not to its
                    // view lifecycle.
                    lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
                    this.adapter = new ProfileListAdapter(lifecycleScope, binding);
                    RecyclerView recyclerView = binding.profileList;
                    requireContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    recyclerView.setAdapter(this.adapter);
                    // Swipes on rows go through a callback that holds the same adapter the list
                    // displays.
                    ProfileSwipeCallback swipeCallback = new ProfileSwipeCallback(this.adapter);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                    // Attach the swipe helper to the list, detaching it from any previous list first.
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                    // Loads the list once at creation; onResume loads it again on each later
                    // return.
                    adapter.refresh();
                    ExtendedFloatingActionButton fab2 = (ExtendedFloatingActionButton) binding.fab;
                    fab2.setOnClickListener(new AppClickListener(this, 9));
                    // This goes into a static shared list, so onDestroyView must call remove on
                    // that list to undo it.
                    ProfileChangeListener refreshListener = new ProfileChangeListener(this, 4);
                    ProfileEvents.listeners.add(refreshListener);
                    CoordinatorLayout root2 = binding.root;
                    return root2;
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ProfileChangeListener refreshListener = new ProfileChangeListener(this, 5);
        ProfileEvents.listeners.remove(refreshListener);
        // Cleared so that onResume skips refreshing while no view exists and the old adapter is
        // not kept past its view.
        this.adapter = null;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.refresh();
        }
    }
    
}
