// Stand-in: jsbridge's (smallbuer) receiver of the page's answer to a native callHandler.
package com.smallbuer.jsbridge.core;

public interface OnBridgeCallback {
    void onCallBack(String data);
}
