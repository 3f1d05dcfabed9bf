// Stand-in: AgentWeb's builder (not served): a() reads the configuration then, and puts a WebView in its container.
package z6;

import android.webkit.WebView;

import app.ui.core.x0_2;

public final class f_2 {
    private final e_2 config;

    public f_2(e_2 config) {
        this.config = config;
    }

    public x0_2 a() {
        WebView webView = new WebView(config.a);
        webView.getSettings().setJavaScriptEnabled(true);
        if (config.e != null) {
            webView.setWebViewClient(config.e);
        }
        if (config.f != null) {
            webView.setWebChromeClient(config.f);
        }
        config.b.addView(webView, config.d);
        return new x0_2(webView);
    }
}
