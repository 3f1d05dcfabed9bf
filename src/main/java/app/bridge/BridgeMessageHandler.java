/*
 * Handles messages sent from the page through the JavaScript bridge, choosing the action by the
 * kind fixed at construction. Kind 0 reads the theme field of a JSON message and logs it, and kind
 * 1 logs the message as JSON. Every other kind resets ViewModelFactory and answers the page with
 * the string true. Parse errors leave handler unchanged through sneakyThrow.
 */
package app.bridge;

import android.content.Context;
import android.util.Log;

import com.smallbuer.jsbridge.core.BridgeHandler;
import com.smallbuer.jsbridge.core.CallBackFunction;

import org.json.JSONObject;

import support.ViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeMessageHandler extends BridgeHandler {

    public final int kind;

    public BridgeMessageHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void handler(Context context, String data, CallBackFunction function) {
        try {
            switch (this.kind) {
                case 0:
                    // getString throws when the key is absent, so a message such as
                    // {"theme":"dark"} logs Theme:dark while {} ends in a JSONException.
                    String theme = new JSONObject(data).getString("theme");
                    Log.i("BLUE_LOG", "Theme:" + theme);
                    if (theme != null) {
                        Intrinsics.areEqual(theme, "");
                        return;
                    }
                    return;
                case 1:
                    if (data != null) {
                        Log.i("BLUE_LOG", new JSONObject(data).toString());
                        return;
                    }
                    return;
                default:
                    // Without a callback function nothing is reset and nothing is answered.
                    if (function != null) {
                        ViewModelFactory.reset();
                        function.onCallBack("true");
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so the outer throw is never reached; it only marks this
            // as the end of the path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSON parsing errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
