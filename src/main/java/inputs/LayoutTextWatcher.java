package inputs;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Watches a TextInputLayout's edit text and clears the layout's error once the text is not empty.
 */
public final class LayoutTextWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final int kind;

    public LayoutTextWatcher(TextInputLayout layout, int kind) {
        this.layout = layout;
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
        if (s != null && s.length() > 0) {
            layout.setError(null);
        }
    }
}
