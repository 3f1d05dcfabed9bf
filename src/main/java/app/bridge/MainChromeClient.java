/*
 * Chrome client for the main WebView that hands file input requests to the activity. It stores the
 * WebView's callback in filePathCallback, replacing any earlier one, opens the image picker and
 * returns true so the WebView waits for that callback.
 */
package app.bridge;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import us.ixtario.app.ui.MainActivity;

import web.BaseChromeClient;

public final class MainChromeClient extends BaseChromeClient {

    public final MainActivity activity;

    public MainChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A null argument throws before the activity is touched.
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(filePathCallback, "filePathCallback");
        Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
        this.activity.filePathCallback = filePathCallback;
        MainActivity.openImagePicker(this.activity);
        return true;
    }
}
