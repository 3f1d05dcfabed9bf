/*
 * Inflates a log line whose layout is a single text view and exposes that view under two names,
 * root and text.
 */
package us.ixtario.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import us.ixtario.app.R;

/**
 * View binding of view_log_text_item, whose root is the text view itself.
 */
public final class ViewLogTextItemBinding {

    public final TextView root;
    public final TextView text;

    private ViewLogTextItemBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Both fields receive the same TextView, so text set through either changes the one view; a
     * result that is not a TextView throws ClassCastException at the cast.
     */
    public static ViewLogTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView root = (TextView) inflater.inflate(R.layout.view_log_text_item, parent, attachToParent);
        return new ViewLogTextItemBinding(root, root);
    }
}
