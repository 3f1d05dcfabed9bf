package app.ui.core;

import android.content.DialogInterface;

/**
 * What an alert dialog's list does on a click: the listener told of the item, and whether the
 * dialog stays open afterwards (single choice lists).
 */
public final class AlertDialogHolder {
    public DialogInterface.OnClickListener onClickListener;
    public boolean keepOpenOnClick;
}
