package us.ixtario.app.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;
import androidx.recyclerview.widget.v_2;
import androidx.recyclerview.widget.w_2;
import androidx.recyclerview.widget.x_2;

import app.dashboard.ProfileListAdapter;

import com.google.android.material.datepicker.l_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.core.u0_2;

import app.maintenance.ProfileSwipeCallback;

import app.media.events.ViewBindingsHolder;

import app.views.ViewBindings;

import java.util.ArrayList;

import us.ixtario.app.R;

import app.vpn.profile.ProfileEvents;

/**
 * Lists profiles with swipe handling and rebuilds the list whenever the view is created or the
 * fragment resumes.
 */
public final class ConfigurationFragment extends Fragment {
    
    public static final int FLAG_NONE = 0;
    
    public ProfileListAdapter binding;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LifecycleCoroutineScopeImpl lifecycleScope;
        View view = inflater.inflate(R.layout.fragment_configuration, container, false);
        // Holds the ID of the view being looked up, so the failure at the end names the first view
        // that was missing.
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
                    binding.listener = fab;
                    binding.store = profileList;
                    binding.text = statusText;
                    lifecycleScope = ViewBindings.getLifecycleScope(this);
                    this.binding = new ProfileListAdapter(lifecycleScope, binding);
                    RecyclerView recyclerView = (RecyclerView) binding.store;
                    // The result is unused; the call throws if the fragment is not attached, which
                    // stops setup before any views are wired.
                    requireContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                    recyclerView.setAdapter(this.binding);
                    ProfileSwipeCallback swipeCallback = new ProfileSwipeCallback(this.binding);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                    // Attach the swipe helper to the list, detaching it from any previous list first.
                    RecyclerView attached = itemTouchHelper.t;
                    if (attached != recyclerView) {
                        u_2 touchListener = itemTouchHelper.C;
                        // Before moving to a new list, the old one gets back its decoration slot,
                        // touch listener and attach listener, and pending animations and gesture
                        // state are dropped. Stale listeners would otherwise keep receiving
                        // touches for a list the helper no longer tracks.
                        if (attached != null) {
                            attached.Y(itemTouchHelper);
                            RecyclerView previous = itemTouchHelper.t;
                            previous.s.remove(touchListener);
                            if (previous.t == touchListener) {
                                previous.t = null;
                            }
                            ArrayList attachListeners = itemTouchHelper.t.N;
                            if (attachListeners != null) {
                                attachListeners.remove(itemTouchHelper);
                            }
                            ArrayList recoverAnimations = itemTouchHelper.r;
                            for (int index = recoverAnimations.size() - 1; index >= 0; index--) {
                                v_2 animation = (v_2) recoverAnimations.get(0);
                                animation.g.cancel();
                                x_2.a(animation.e);
                            }
                            recoverAnimations.clear();
                            itemTouchHelper.y = null;
                            itemTouchHelper.z = -1;
                            VelocityTracker velocityTracker = itemTouchHelper.v;
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                itemTouchHelper.v = null;
                            }
                            w_2 gestureListener = itemTouchHelper.B;
                            if (gestureListener != null) {
                                gestureListener.d = false;
                                itemTouchHelper.B = null;
                            }
                            if (itemTouchHelper.A != null) {
                                itemTouchHelper.A = null;
                            }
                        }
                        itemTouchHelper.t = recyclerView;
                        Resources resources = recyclerView.getResources();
                        // Escape velocities come from the new list's resources, in pixels, so they
                        // follow that list's display density.
                        itemTouchHelper.h = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                        itemTouchHelper.i = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                        // Touch slop is read from the new list's context, so swipe thresholds
                        // match the density of that list's display.
                        itemTouchHelper.s = ViewConfiguration.get(itemTouchHelper.t.getContext()).getScaledTouchSlop();
                        itemTouchHelper.t.g(itemTouchHelper);
                        itemTouchHelper.t.s.add(touchListener);
                        RecyclerView target = itemTouchHelper.t;
                        // The attach-listener list may still be null until its first entry, which
                        // is also why the detach path checks it for null.
                        if (target.N == null) {
                            target.N = new ArrayList<>();
                        }
                        target.N.add(itemTouchHelper);
                        itemTouchHelper.B = new w_2(itemTouchHelper);
                        Context context = itemTouchHelper.t.getContext();
                        w_2 gestureListener = itemTouchHelper.B;
                        itemTouchHelper.A = new u0_2(context, gestureListener);
                    }
                    final ProfileListAdapter adapterObj = this.binding;
                    // First load for the new view; onResume refreshes it again each time the
                    // fragment comes back.
                    adapterObj.refresh();
                    ExtendedFloatingActionButton fab2 = (ExtendedFloatingActionButton) binding.listener;
                    fab2.setOnClickListener(new l_2(this, 9));
                    y_2 refreshListener = new y_2(this, 4);
                    ProfileEvents.listeners.add(refreshListener);
                    CoordinatorLayout root2 = (CoordinatorLayout) binding.root;
                    return root2;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        y_2 refreshListener = new y_2(this, 5);
        ProfileEvents.listeners.remove(refreshListener);
        // Cleared so that an onResume arriving without a view skips the refresh instead of
        // touching the adapter of a destroyed view.
        this.binding = null;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Null between onDestroyView and the next onCreateView.
        if (this.binding != null) {
            this.binding.refresh();
        }
    }
    
}
