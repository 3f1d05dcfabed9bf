// Stand-in: jsbridge's (smallbuer) chrome client for a BridgeWebView (messages go through BridgeWebView's entry).
package com.smallbuer.jsbridge.core;

import android.webkit.WebChromeClient;

public class BridgeWebviewChromeClient extends WebChromeClient {
    public BridgeWebviewChromeClient(BridgeWebView webView, BridgeTiny bridgeTiny) {
    }
}
