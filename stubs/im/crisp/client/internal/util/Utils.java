// Stand-in for the Crisp SDK's Utils (unserved chat SDK).
package im.crisp.client.internal.util;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Small helpers of the chat.
 */
public final class Utils {
    private static final String VERSION = "1.0.0";

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static String getVersion() {
        return VERSION;
    }
}
