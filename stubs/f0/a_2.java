// Adapter: minifier name of androidx.core's ColorUtils (c = compositeColors).
package f0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    private a_2() {
    }

    public static int c(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
