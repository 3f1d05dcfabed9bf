// Stand-in for the Crisp SDK's Theme (unserved chat SDK).
package im.crisp.client.internal.util;

import android.graphics.Color;

/**
 * The chat theme: its mode and its colour with shades.
 */
public final class Theme {
    public static final int MODE_LIGHT = 1;

    public static int getMode() {
        return MODE_LIGHT;
    }

    public static final class ThemeColor {
        private static final ThemeColor DEFAULT = new ThemeColor(0xFF1972F5, 0xFF0F5CCB);

        private final int regular;
        private final int shade600;

        private ThemeColor(int regular, int shade600) {
            this.regular = regular;
            this.shade600 = shade600;
        }

        public static ThemeColor getThemeColor() {
            return DEFAULT;
        }

        public int getRegular() {
            return regular;
        }

        public int getShade600() {
            return shade600;
        }

        public static int addAlpha(int color, float alpha) {
            return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
        }
    }
}
