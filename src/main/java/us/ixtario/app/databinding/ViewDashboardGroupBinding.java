/*
 * Wraps one inflated dashboard group view and keeps direct references to its name, type, URL-test
 * button and member list, so callers reach them without further lookups.
 */
package us.ixtario.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import us.ixtario.app.R;

/**
 * View binding of view_dashboard_group: one outbound group with its URL-test button and members.
 */
public final class ViewDashboardGroupBinding {

    public final LinearLayout root;
    public final TextView groupName;
    public final TextView groupType;
    public final View urlTestButton;
    public final RecyclerView itemList;

    /**
     * Each child is looked up once, by id, under the given root; an id that the layout lacks
     * leaves its field null.
     */
    private ViewDashboardGroupBinding(LinearLayout root) {
        this.root = root;
        this.groupName = root.findViewById(R.id.groupName);
        this.groupType = root.findViewById(R.id.groupType);
        this.urlTestButton = root.findViewById(R.id.urlTestButton);
        this.itemList = root.findViewById(R.id.itemList);
    }

    /**
     * The view that inflate returns is cast to LinearLayout, so any other view type throws
     * ClassCastException here.
     */
    public static ViewDashboardGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewDashboardGroupBinding((LinearLayout) inflater.inflate(R.layout.view_dashboard_group, parent, attachToParent));
    }
}
