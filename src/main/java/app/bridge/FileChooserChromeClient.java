/*
 * Chrome client for a bridge WebView that answers file input requests by opening the activity's
 * image picker. The WebView's result callback is stored in the activity's filePathCallback field
 * before the picker opens, replacing any callback stored earlier.
 */
package app.bridge;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.smallbuer.jsbridge.core.BridgeTiny;
import com.smallbuer.jsbridge.core.BridgeWebView;
import com.smallbuer.jsbridge.core.BridgeWebviewChromeClient;

import kotlin.jvm.internal.Intrinsics;

import us.ixtario.app.ui.MainActivity;

public final class FileChooserChromeClient extends BridgeWebviewChromeClient {

    public final MainActivity activity;

    public FileChooserChromeClient(BridgeTiny bridgeTiny, MainActivity activity, BridgeWebView bridgeWebView) {
        super(bridgeWebView, bridgeTiny);
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView,
                                           ValueCallback valueCallback,
                                           WebChromeClient.FileChooserParams fileChooserParams) {
        // Each argument must be non-null; a null one throws before any state changes.
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(valueCallback, "filePathCallback");
        Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
        this.activity.filePathCallback = valueCallback;
        MainActivity.openImagePicker(this.activity);
        // Returning true takes over the request, so the WebView waits for the stored callback to
        // be called.
        return true;
    }
}
