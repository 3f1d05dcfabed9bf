// Stand-in: AgentWeb's PreAgentWeb/AgentWeb (not served): ready, then go(url) loads the url in the built WebView; a() hands back the WebView.
package agentweb;

import android.webkit.WebView;

public final class PreAgentWeb {
    private final WebView webView;

    public PreAgentWeb(WebView webView) {
        this.webView = webView;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public PreAgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebView a() {
        return webView;
    }
}
