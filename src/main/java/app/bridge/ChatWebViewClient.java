/*
 * Bridge WebView client that keeps the WebView from navigating to one chat host and leaves every
 * other URL and resource request to BridgeWebViewClient.
 */
package app.bridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.smallbuer.jsbridge.core.BridgeTiny;
import com.smallbuer.jsbridge.core.BridgeWebView;
import com.smallbuer.jsbridge.core.BridgeWebViewClient;

import kotlin.text.StringsKt;

public final class ChatWebViewClient extends BridgeWebViewClient {

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView,
                                                            WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView the URL was handled, so a link containing this host is
        // neither loaded nor passed on; the match is case-sensitive.
        if (url != null && StringsKt.contains(url, "https://www.chatwoot.com", false)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    public ChatWebViewClient(BridgeWebView bridgeWebView, BridgeTiny bridgeTiny) {
        super(bridgeWebView, bridgeTiny);
    }
}
