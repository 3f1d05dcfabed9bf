// Stand-in: jsbridge's (smallbuer) page-to-native handler base, run on the main thread by BridgeWebView.
package com.smallbuer.jsbridge.core;

import android.content.Context;

public abstract class BridgeHandler {
    public abstract void handler(Context context, String data, CallBackFunction function);
}
