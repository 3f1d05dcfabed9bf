// Stand-in: jsbridge's (smallbuer) answer to a page call; the text goes back to the page's callback.
package com.smallbuer.jsbridge.core;

public interface CallBackFunction {
    void onCallBack(String data);
}
