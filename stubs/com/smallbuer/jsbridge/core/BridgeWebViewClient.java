// Stand-in: jsbridge's (smallbuer) WebViewClient: injects the page-side bridge script when a page finishes.
package com.smallbuer.jsbridge.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeTiny bridgeTiny;

    public BridgeWebViewClient(BridgeWebView webView, BridgeTiny bridgeTiny) {
        this.bridgeTiny = bridgeTiny;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bridgeTiny.webViewLoadJs(view);
    }
}
