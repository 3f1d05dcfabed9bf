/*
 * Listens for a TextInputLayout receiving its edit text, then attaches a LayoutTextWatcher, built
 * from the stored layout and the flag 1, to that edit text so later typing reaches the watcher.
 */
package app.support;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import inputs.LayoutTextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingAttacher implements TextInputLayout.OnEditTextAttachedListener {
    public final TextInputLayout layout;

    public ErrorClearingAttacher(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public final void onEditTextAttached(TextInputLayout textInputLayout) {
        TextInputLayout textInputLayout2 = this.layout;
        Intrinsics.checkNotNullParameter(textInputLayout2, "$this_removeErrorIfNotEmpty");
        Intrinsics.checkNotNullParameter(textInputLayout, "it");
        // The edit text is read from the stored layout, not the callback argument; when it is null
        // nothing is attached, and each callback adds a new watcher.
        TextView editText = textInputLayout2.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new LayoutTextWatcher(textInputLayout2, 1));
        }
    }
}
