/*
 * Passes the whole text to a Kotlin callback after every edit.
 */
package textwatch;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Hands the text to the listener after each change.
 */
public final class ListenerTextWatcher implements TextWatcher {
    public final Function1 listener;
    public final int kind;

    public ListenerTextWatcher(Function1 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.valueOf turns a null Editable into the string "null" rather than throwing.
        listener.invoke(String.valueOf(s));
    }
}
