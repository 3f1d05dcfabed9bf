/*
 * Receives replies from the JavaScript bridge and acts on them according to the index given at
 * construction; only index 0 logs the reply, and indexes 1 to 3 or any other value ignore it.
 */
package app.bridge;

import android.util.Log;

import com.smallbuer.jsbridge.core.OnBridgeCallback;

import us.ixtario.app.ui.MainActivity;

public final class BridgeCallbackHandler implements OnBridgeCallback {

    public final int callbackIndex;

    public BridgeCallbackHandler(int index) {
        this.callbackIndex = index;
    }

    @Override
    public final void onCallBack(String data) {
        switch (this.callbackIndex) {
            case 0:
                Log.i("BLUE_LOG", "callBackButton2:" + data);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }
}
