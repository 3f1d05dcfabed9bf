// Stand-in: jsbridge's (smallbuer) protocol holder: the page-side script window.WebViewJavascriptBridge.
package com.smallbuer.jsbridge.core;

import android.webkit.WebView;

public class BridgeTiny {
    /** registerHandler(name, fn(data, respond)) / callHandler(name, data, cb) over BridgeWebView's entry. */
    static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0,N=window." + BridgeWebView.ENTRY + ";"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(a,f){h[a]=f;},"
            + "callHandler:function(a,d,f){var i='';if(f){i='cb_'+(++n);c[i]=f;}"
            + "N.send(a,typeof d==='string'?d:JSON.stringify(d),i);},"
            + "_fromNative:function(a,d,i){var f=h[a];if(f)f(d,function(r){N.response(i,r==null?'':String(r));});},"
            + "_response:function(i,d){var f=c[i];if(f){delete c[i];f(d);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    public BridgeTiny(BridgeWebView webView) {
    }

    public void webViewLoadJs(WebView view) {
        view.evaluateJavascript(SCRIPT, null);
    }
}
