// Stand-in: AgentWeb's AgentBuilder (not served): the fields the callers set before building.
package agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public final class AgentBuilder {
    public final Activity activity;
    /** Container the WebView is added to. */
    public ViewGroup viewGroup;
    /** Use the default progress indicator. */
    public boolean needDefaultProgress;
    /** Layout params of the WebView in its container. */
    public ViewGroup.LayoutParams layoutParams;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    public SecurityType securityType;
    /** Intercept unknown URLs. */
    public boolean interceptUnknownUrl;
    /** Way to open other pages. */
    public int openOtherPageWays;

    AgentBuilder(Activity activity) {
        this.activity = activity;
    }
}
