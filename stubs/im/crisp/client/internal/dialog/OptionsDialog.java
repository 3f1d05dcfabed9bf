// Stand-in for the Crisp SDK's OptionsDialog (unserved chat SDK).
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;
import im.crisp.client.internal.bus.EventBus;

/**
 * Debug options of the chat.
 */
public final class OptionsDialog extends DialogFragment {
    public static OptionsDialog create() {
        return new OptionsDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new CharSequence[] {getString(R.string.crisp_chat_options_reconnect)},
                        (dialog, which) -> EventBus.getInstance().reconnect())
                .create();
    }
}
