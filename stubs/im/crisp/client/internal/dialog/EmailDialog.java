// Stand-in for the Crisp SDK's EmailDialog (unserved chat SDK).
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

/**
 * Shown over the chat until the service reports presence.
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
                .create();
    }
}
