// Adapter: minifier name of androidx.core's ViewCompat statics; t = setBackgroundTintList.
package n0;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class d1_2 {
    private d1_2() {
    }

    public static void t(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
