// Adapter: minifier name of androidx.core's ContextCompat (b = getColor, c = getColorStateList).
package c0;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class i_2 {
    private i_2() {
    }

    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList c(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
