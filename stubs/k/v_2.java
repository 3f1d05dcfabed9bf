// Adapter: minifier name of appcompat's AppCompatDrawableManager (its colour-filter cache and default tint mode).
package k;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.appcompat.widget.AppCompatDrawableManager;

public final class v_2 {
    // DEFAULT_MODE (private there).
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private v_2() {
    }

    public static PorterDuffColorFilter c(int color, PorterDuff.Mode mode) {
        return AppCompatDrawableManager.getPorterDuffColorFilter(color, mode);
    }
}
