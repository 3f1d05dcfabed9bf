// Stand-in: AgentWeb's builder configuration (not served): the fields the callers set before building.
package z6;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public final class e_2 {
    public final Activity a;
    /** Container the WebView is added to. */
    public ViewGroup b;
    /** Use the default progress indicator. */
    public boolean c;
    /** Layout params of the WebView in its container. */
    public ViewGroup.LayoutParams d;
    public WebViewClient e;
    public WebChromeClient f;
    public h_2 g;
    /** Intercept unknown URLs. */
    public boolean h;
    /** Way to open other pages. */
    public int i;

    e_2(Activity activity) {
        this.a = activity;
    }
}
