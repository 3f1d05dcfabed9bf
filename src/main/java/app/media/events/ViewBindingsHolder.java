package app.media.events;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of fragment_configuration, filled field by field: the new-profile FAB, the profile
 * list and the empty-state text.
 */
public final class ViewBindingsHolder {

    public CoordinatorLayout root;
    public ExtendedFloatingActionButton fab;
    public RecyclerView profileList;
    public TextView statusText;
}
