// Stand-in for the Crisp SDK's FinishDialog (unserved chat SDK).
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

/**
 * Asks whether to retry a failed attachment or close the chat.
 */
public final class FinishDialog extends DialogFragment {
    public interface Listener {
        void onConfirm();

        void onClose();
    }

    private Listener listener;

    public static FinishDialog create(Listener listener) {
        FinishDialog dialog = new FinishDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.crisp_chat_finish_message)
                .setPositiveButton(R.string.crisp_chat_finish_retry, (d, w) -> listener.onConfirm())
                .setNegativeButton(R.string.crisp_chat_finish_close, (d, w) -> listener.onClose())
                .create();
    }
}
