/*
 * An item click listener shared by two kinds of list, chosen by kind. Kind 0 serves an alert
 * dialog's list: it calls the holder's listener with the dialog and position, then dismisses
 * unless told to stay open. Any other kind serves a ListPopupDialog: it moves the selection,
 * forwards the click to the popup's adapter view, then dismisses the popup.
 */
package app.ui.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import popup.ListPopupDialog;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final Object dialogHolder;
    public final int kind;
    public final Object owner;

    public ItemClickDispatcher(Object owner, int kind, Object parentRef) {
        this.kind = kind;
        this.owner = owner;
        this.dialogHolder = parentRef;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                // owner must be the AlertDialogHolder that supplies the listener and keep-open
                // flag, and dialogHolder must be the controller whose dialog is passed on. The
                // listener runs before the dismiss.
                AlertDialogHolder holder = (AlertDialogHolder) owner;
                DialogInterface.OnClickListener listener = holder.onClickListener;
                AlertDialogController controller = (AlertDialogController) dialogHolder;
                listener.onClick(controller.dialog, position);
                if (!holder.keepOpenOnClick) {
                    controller.dialog.dismiss();
                }
                return;
            }
            default: {
                ListPopupDialog dialog = (ListPopupDialog) owner;
                // The click is forwarded only when the popup's adapter view has its own item
                // listener, using the adapter's id for that position; the popup is dismissed
                // either way.
                dialog.adapterView.setSelection(position);
                AdapterView dialogList = dialog.adapterView;
                if (dialogList.getOnItemClickListener() != null) {
                    dialogList.performItemClick(view, position, dialog.adapter.getItemId(position));
                }
                dialog.dismiss();
                return;
            }
        }

    }

}
