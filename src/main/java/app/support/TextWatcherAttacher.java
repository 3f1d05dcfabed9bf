/*
 * When a TextInputLayout receives its edit text, attaches a ListenerTextWatcher that wraps the
 * stored Function1 listener, with the flag 2, to that edit text. The layout and listener are fixed
 * at construction and null-checked only when the callback runs.
 */
package app.support;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import textwatch.ListenerTextWatcher;

public final class TextWatcherAttacher implements TextInputLayout.OnEditTextAttachedListener {
    public final Function1 listener;
    public final TextInputLayout layout;

    public TextWatcherAttacher(TextInputLayout textInputLayout, Function1 listener) {
        this.layout = textInputLayout;
        this.listener = listener;
    }

    @Override
    public final void onEditTextAttached(TextInputLayout textInputLayout) {
        TextInputLayout textInputLayout2 = this.layout;
        Intrinsics.checkNotNullParameter(textInputLayout2, "$this_addTextChangedListener");
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(textInputLayout, "it");
        // The edit text comes from the stored layout rather than the callback argument; if it is
        // null nothing is attached, and every callback adds another watcher.
        TextView t = textInputLayout2.getEditText();
        if (t != null) {
            t.addTextChangedListener(new ListenerTextWatcher(listener, 2));
        }
    }
}
