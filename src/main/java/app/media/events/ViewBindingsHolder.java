package app.media.events;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of fragment_configuration, filled field by field: listener is the new-profile FAB,
 * store the profile list and text the empty-state text.
 */
public final class ViewBindingsHolder {

    public CoordinatorLayout root;
    public ExtendedFloatingActionButton listener;
    public RecyclerView store;
    public TextView text;
}
