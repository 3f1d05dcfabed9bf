// Adapter: the name the dialog controller uses for appcompat's AppCompatDialog.
package app.ui.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class ThemedDialog extends AppCompatDialog {
    public ThemedDialog(Context context) {
        super(context);
    }
}
