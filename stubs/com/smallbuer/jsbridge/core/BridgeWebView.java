// Stand-in: jsbridge's (smallbuer) BridgeWebView: a message bridge between the page's script and native handlers.
package com.smallbuer.jsbridge.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** The name under which the page's script reaches {@link Entry}. */
    public static final String ENTRY = "WebViewJavascriptBridgeNative";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, OnBridgeCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Entry(), ENTRY);
    }

    public void addHandlerLocal(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler registered under name; its answer reaches callback. */
    public void callHandler(String name, String data, OnBridgeCallback callback) {
        String id = "native_" + (++lastId);
        if (callback != null) {
            callbacks.put(id, callback);
        }
        evaluateJavascript("WebViewJavascriptBridge._fromNative(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")", null);
    }

    /** What the page's script calls (from the WebView's JS thread). */
    public final class Entry {
        /** Page to native: runs the handler on the main thread; an empty callbackId wants no answer. */
        @JavascriptInterface
        public void send(String name, String data, String callbackId) {
            mainHandler.post(() -> {
                BridgeHandler handler = handlers.get(name);
                if (handler == null) {
                    return;
                }
                CallBackFunction function = callbackId == null || callbackId.isEmpty() ? null
                        : answer -> evaluateJavascript("WebViewJavascriptBridge._response("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null);
                handler.handler(getContext(), data, function);
            });
        }

        /** The page's answer to a native callHandler. */
        @JavascriptInterface
        public void response(String callbackId, String data) {
            mainHandler.post(() -> {
                OnBridgeCallback callback = callbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            });
        }
    }
}
