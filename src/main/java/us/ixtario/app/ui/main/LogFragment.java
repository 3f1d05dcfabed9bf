/*
 * Shows the activity's log messages in a list. A status text replaces the list while there are
 * none, and a button sends clicks to a listener built on the activity. onCreateView binds the
 * views and hands the activity a listener built on this fragment. It then builds the adapter from
 * the activity's message list and calls refreshLog with a full reset. refreshLog acts only when
 * activity, adapter and binding all exist. onDestroyView clears all three references.
 */
package us.ixtario.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.MultiModeAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.maintenance.LogMessageListener;

import app.media.events.LogBinding;

import androidx.viewbinding.ViewBindings;

import java.util.LinkedList;

import us.ixtario.app.R;
import us.ixtario.app.ui.MainActivity;

import app.dashboard.ServiceToggleListener;

import app.observers.ObserverAdapter;

public final class LogFragment extends Fragment {
    
    public static final int FLAG_NONE = 0;
    
    /**
     * Created from the activity's message list and nulled in onDestroyView, which makes refreshLog
     * do nothing between views.
     */
    public MultiModeAdapter logAdapter;
    
    public LogBinding binding;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity;
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        int i = R.id.fab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
        if (floatingActionButton != null) {
            i = R.id.logView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.logView);
            if (recyclerView != null) {
                i = R.id.statusText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
                if (textView != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    this.binding = new LogBinding(root, floatingActionButton, recyclerView, textView);
                    activity = (MainActivity) super.getActivity();
                    if (activity != null) {
                        LogBinding instance = this.binding;
                        if (instance != null) {
                            // Set on the activity so it can reach this fragment while the view
                            // exists; onDestroyView sets it back to null.
                            activity.logListener = new LogMessageListener(this, 0);
                            RecyclerView logViewRecycler = (RecyclerView) instance.logView;
                            requireContext();
                            logViewRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
                            RecyclerView rv = (RecyclerView) instance.logView;
                            this.logAdapter = new MultiModeAdapter(activity.logMessages);
                            rv.setAdapter(this.logAdapter);
                            // A full reset right after the adapter is set shows either the list or
                            // the status text and scrolls to the last message.
                            refreshLog(true);
                            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                            // The callback gets the binding, and the observer is tied to the
                            // view's lifecycle owner, the span in which that binding is current.
                            ServiceStatusCallback callback = new ServiceStatusCallback(instance, 16);
                            ObserverAdapter observer = new ObserverAdapter(5, callback);
                            activity.statusHolder.observe(viewLifecycleOwner, observer);
                            ((FloatingActionButton) instance.fab).setOnClickListener(new ServiceToggleListener(activity, 1));
                        }
                    }
                    return root;
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // getActivity can return null here, hence the check before clearing the activity's
        // listener.
        MainActivity activity = (MainActivity) super.getActivity();
        if (activity != null) {
            activity.logListener = null;
        }
        this.logAdapter = null;
    }
    
    /**
     * With true it redraws everything; with false it treats the change as one message appended to
     * the end of the adapter's items.
     */
    public final void refreshLog(boolean reset) {
        RecyclerView logRoot;
        MultiModeAdapter adapter;
        MainActivity activity = (MainActivity) super.getActivity();
        int pos;
        if (activity != null) {
            adapter = this.logAdapter;
            if (adapter != null) {
                LogBinding bindingInstance = this.binding;
                if (bindingInstance != null) {
                    // Emptiness is judged on the activity's list, while the trim branch below
                    // works on the adapter's items.
                    LinkedList messages = activity.logMessages;
                    // With no messages, the status text stands in for the list.
                    if (messages.isEmpty()) {
                        RecyclerView logView = (RecyclerView) bindingInstance.logView;
                        logView.setVisibility(View.GONE);
                        TextView statusText = (TextView) bindingInstance.statusText;
                        statusText.setVisibility(View.VISIBLE);
                    } else {
                        RecyclerView recyclerView = (RecyclerView) bindingInstance.logView;
                        // Switches only when the list is hidden, so more messages arriving in the
                        // usual case leave visibility alone.
                        if (recyclerView.getVisibility() != View.VISIBLE) {
                            RecyclerView recyclerView2 = (RecyclerView) bindingInstance.logView;
                            recyclerView2.setVisibility(View.VISIBLE);
                            TextView statusText2 = (TextView) bindingInstance.statusText;
                            statusText2.setVisibility(View.GONE);
                        }
                    }
                    if (reset) {
                        adapter.notifyDataSetChanged();
                        logRoot = (RecyclerView) bindingInstance.logView;
                        // Targets the last index; for 5 messages that is position 4.
                        pos = messages.size() - 1;
                    } else {
                        logRoot = (RecyclerView) bindingInstance.logView;
                        // Keep at most 300 entries, dropping the oldest.
                        if (((LinkedList) adapter.items).size() > 300) {
                            ((LinkedList) adapter.items).removeFirst();
                            // Row 0 is reported removed before the new last row is reported
                            // inserted. With 301 items, one is dropped and the insert is reported
                            // at position 299.
                            adapter.notifyItemRemoved(0);
                        }
                        pos = ((LinkedList) adapter.items).size() - 1;
                        adapter.notifyItemInserted(pos);
                    }
                    // Runs in both branches, so the newest entry ends up in view.
                    logRoot.scrollToPosition(pos);
                }
            }
        }
    }
    
}
