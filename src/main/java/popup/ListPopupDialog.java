/*
 * A modal drop-down anchored to an AdapterView whose clicks go through ItemClickDispatcher.
 */
package popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import app.ui.core.ItemClickDispatcher;

/**
 * A drop-down list shown under an AdapterView: a click selects that item in the AdapterView.
 */
public class ListPopupDialog extends ListPopupWindow {
    public final AdapterView adapterView;
    public ListAdapter adapter;

    public ListPopupDialog(Context context, AdapterView adapterView) {
        super(context);
        this.adapterView = adapterView;
        setAnchorView(adapterView);
        // Modal, so the popup takes touch and focus while shown.
        setModal(true);
        setOnItemClickListener(new ItemClickDispatcher(this, 1, adapterView));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The popup gets the adapter first, and the field keeps the same reference.
        super.setAdapter(adapter);
        this.adapter = adapter;
    }
}
