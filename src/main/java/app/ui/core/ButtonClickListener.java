package app.ui.core;

import android.os.Message;
import android.view.View;

/**
 * Click listener of the dialog's buttons: sends the clicked button's message, if it has one, then
 * asks the dialog handler to dismiss the dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final AlertDialogController controller;
    public final int kind;

    public ButtonClickListener(AlertDialogController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        AlertDialogController c = controller;
        Message m = null;
        if (v == c.positiveButton && c.positiveMessage != null) {
            m = Message.obtain(c.positiveMessage);
        } else if (v == c.negativeButton && c.negativeMessage != null) {
            m = Message.obtain(c.negativeMessage);
        } else if (v == c.neutralButton && c.neutralMessage != null) {
            m = Message.obtain(c.neutralMessage);
        }
        if (m != null) {
            m.sendToTarget();
        }
        c.dialogHandler.obtainMessage(1, c.dialog).sendToTarget();
    }
}
