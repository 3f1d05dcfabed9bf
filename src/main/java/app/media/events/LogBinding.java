/*
 * Holds the log screen's views after inflation: a CoordinatorLayout root, a floating action
 * button, the log RecyclerView and a status text.
 */
package app.media.events;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_log.
 */
public final class LogBinding {

    public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final RecyclerView logView;
    public final TextView statusText;

    /**
     * The fields are final, so each inflated layout needs a new binding.
     */
    public LogBinding(CoordinatorLayout root, FloatingActionButton fab, RecyclerView logView, TextView statusText) {
        this.root = root;
        this.fab = fab;
        this.logView = logView;
        this.statusText = statusText;
    }
}
