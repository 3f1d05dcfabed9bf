// Stand-in for the Crisp SDK's EmailDialog (unserved chat SDK).
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

/**
 * Shown over the chat until the service reports presence; back on it leaves the chat screen.
 */
public final class EmailDialog extends DialogFragment {
    public static EmailDialog create() {
        EmailDialog dialog = new EmailDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.crisp_chat_email_title)
                .setMessage(R.string.crisp_chat_email_message)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) requireActivity().finish();
                    return keyCode == KeyEvent.KEYCODE_BACK;
                })
                .create();
    }
}
