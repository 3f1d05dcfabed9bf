// Stand-in (JSON styler library, unserved): a foreground colour span.
package span;

import android.text.style.ForegroundColorSpan;

public class ColorSpan extends ForegroundColorSpan {
    public ColorSpan(int color) {
        super(color);
    }
}
