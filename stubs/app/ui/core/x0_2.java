// Stand-in: AgentWeb's PreAgentWeb/AgentWeb (not served): ready, then go(url) loads the url in the built WebView.
package app.ui.core;

import android.webkit.WebView;

public final class x0_2 {
    private final WebView webView;

    public x0_2(WebView webView) {
        this.webView = webView;
    }

    public x0_2 h() {
        return this;
    }

    public x0_2 f(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebView a() {
        return webView;
    }
}
