// Stand-in for the Crisp SDK's InfoDialog (unserved chat SDK).
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

/**
 * Tells the visitor that the conversation was reset.
 */
public final class InfoDialog extends DialogFragment {
    public static InfoDialog create() {
        return new InfoDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.crisp_chat_info_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
