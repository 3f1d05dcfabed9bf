// Adapter: minifier name of material's MaterialAlertDialogBuilder (i = setPositiveButton, l = setTitle).
package o5;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public b_2(Context context) {
        super(context);
    }

    public b_2 i(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public b_2 l(CharSequence title) {
        setTitle(title);
        return this;
    }
}
