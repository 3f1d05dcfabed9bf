// Stand-in: AgentWeb's CommonBuilder (not served): createAgentWeb() reads the configuration then, and puts a WebView in its container.
package agentweb;

import android.webkit.WebView;

public final class CommonBuilder {
    private final AgentBuilder config;

    public CommonBuilder(AgentBuilder config) {
        this.config = config;
    }

    public PreAgentWeb createAgentWeb() {
        WebView webView = new WebView(config.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        if (config.webViewClient != null) {
            webView.setWebViewClient(config.webViewClient);
        }
        if (config.webChromeClient != null) {
            webView.setWebChromeClient(config.webChromeClient);
        }
        config.viewGroup.addView(webView, config.layoutParams);
        return new PreAgentWeb(webView);
    }
}
