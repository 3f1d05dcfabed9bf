/*
 * WebView client shared by two screens, with its behaviour picked by the kind given at
 * construction. Kind 0 serves AgentWebActivity: it logs when a page finishes and sends payment
 * links to external apps while still passing them to the base client. Any other kind serves
 * MainActivity: it shows the progress bar when a page starts and runs HideProgressLauncher when it
 * finishes. It also blocks chat widget hosts and opens every other http or https link outside the
 * app.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

import us.ixtario.app.ui.AgentWebActivity;
import us.ixtario.app.ui.MainActivity;

import web.BaseWebViewClient;

public final class WebViewClientAdapter extends BaseWebViewClient {

    /**
     * 0 selects the AgentWebActivity behaviour and any other value the MainActivity one; host is
     * cast to match, so a mismatched pair throws ClassCastException where it is cast.
     */
    public final int kind;
    public final AppCompatActivity host;

    public WebViewClientAdapter(AppCompatActivity host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                // The log line is written only for a non-null WebView; the base client is called
                // in both cases.
                if (webView != null) {
                    Log.i("test", "JS HIDE");
                }
                super.onPageFinished(webView, url);
                break;
            default:
                // Launches the page-finished task on a new coroutine on the IO dispatcher.
                MainActivity activity = (MainActivity) this.host;
                // GlobalScope ties the coroutine to no lifecycle, so it runs even if the activity
                // is finishing; the lambda ignores its scope argument and passes on only the
                // continuation.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> HideProgressLauncherKt.HideProgressLauncher(activity, (Continuation) continuation));
                super.onPageFinished(webView, url);
                break;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                super.onPageStarted(webView, url, bitmap);
                break;
            default:
                Log.i("BLUE_LOG", "onPageStarted");
                View view = ((MainActivity) this.host).progressBar;
                // progressBar must be set before the first page starts; while it is null this
                // throws UninitializedPropertyAccessException and the base client is not called.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // The bar is shown while the page loads.
                view.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, url, bitmap);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int i = this.kind;
        AppCompatActivity host = this.host;
        switch (i) {
            case 0:
                // Both branches start an external activity but do not stop the WebView; the method
                // still returns what the base client decides.
                if (webResourceRequest != null) {
                    String uri = webResourceRequest.getUrl().toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                    Uri data = null;
                    // Any URL containing alipay anywhere takes this branch; the check is
                    // case-sensitive.
                    if (StringsKt.startsWith(uri, "alipay", false) || StringsKt.contains(webResourceRequest.getUrl().toString(), "alipay", false)) {
                        // Alipay links are handed to the system as they are.
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            try {
                                data = Uri.parse(webResourceRequest.getUrl().toString());
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            // NEW_TASK lets the external app open in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(data);
                            ((AgentWebActivity) host).startActivity(intent);
                        } catch (Exception e2) {
                            // A missing app makes startActivity throw ActivityNotFoundException,
                            // which lands here and is only printed.
                            e2.printStackTrace();
                        }
                    } else if (StringsKt.startsWith(webResourceRequest.getUrl().toString(), "hooks.stripe.com", false) || StringsKt.contains(webResourceRequest.getUrl().toString(), "hooks.stripe.com", false) || StringsKt.startsWith(webResourceRequest.getUrl().toString(), "checkout.sknetpay.com", false) || StringsKt.contains(webResourceRequest.getUrl().toString(), "checkout.sknetpay.com", false)) {
                        // Payment pages are opened in the Alipay app as a QR code.
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            try {
                                // The payment URL is appended encoded, after qrcode=.
                                data = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(webResourceRequest.getUrl().toString()));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(data);
                            ((AgentWebActivity) host).startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                // A request without URL data falls through to the base client.
                if (webResourceRequest != null) {
                    String url = String.valueOf(webResourceRequest.getUrl());
                    Log.i("BLUE_LOG", url);
                    // Chat widget hosts are matched anywhere in the URL and refused: returning
                    // true keeps the WebView from loading them, and nothing else opens them.
                    if (StringsKt.contains(url, "https://www.tawk.to", false) || StringsKt.contains(url, "https://chatra.com", false) || StringsKt.contains(url, "https://www.chatwoot.com", false)) {
                        return true;
                    }
                    MainActivity mainActivity = (MainActivity) host;
                    mainActivity.getClass();
                    Pattern pattern = Pattern.compile("^https?://.*");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    if (pattern.matcher(url).matches()) {
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        // Returning true after the start keeps the WebView on its current page.
                        return true;
                    }
                }
                // Other schemes, such as tel:123, are left to the base client.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
