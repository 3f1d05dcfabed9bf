/*
 * Opens AgentWebActivity with an optional "url" extra and checks its WebView container and client.
 * The container holds the WebView as its first child and a close control as its second. The
 * activity's clientAdapter decides which URLs leave the WebView as view intents, including
 * rewriting a payment page link into a custom-scheme intent.
 */
package us.ixtario.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.ixtario.app.R;

@RunWith(RobolectricTestRunner.class)
public class AgentWebActivityTest {

    /**
     * setup() runs create, start and resume, which is when the activity reads the extra and loads
     * it.
     */
    private static AgentWebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        return Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
    }

    private static WebView webView(AgentWebActivity activity) {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.webview)).getChildAt(0);
    }

    /**
     * A minimal main-frame GET with a user gesture and no headers, enough for
     * shouldOverrideUrlLoading to look at the URL.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsTheUrlInItsContainerAndCloses() {
        AgentWebActivity activity = open("https://example.com/page");
        WebView webView = webView(activity);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
        // The adapter field is the very client installed on the WebView, so calling it directly
        // below acts as the WebView would.
        assertSame(activity.clientAdapter, shadowOf(webView).getWebViewClient());
        assertFalse(activity.getSupportActionBar().isShowing());

        ((FrameLayout) activity.findViewById(R.id.webview)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());

        // Without a url extra the activity still loads, with an empty URL.
        assertEquals("", shadowOf(webView(open(null))).getLastLoadedUrl());
    }

    @Test
    public void paymentLinksAreHandedToViewIntents() {
        AgentWebActivity activity = open("https://example.com");
        // A link with a non-web scheme leaves the WebView as an ACTION_VIEW intent. NEW_TASK is
        // checked by masking because other flags may also be set.
        activity.clientAdapter.shouldOverrideUrlLoading(webView(activity), request("alipays://platformapi/startapp?x=1"));
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp?x=1", alipay.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, alipay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // This https link is not opened as it is. It becomes a view intent with the same scheme
        // and path as the link above, with a fixed saId and the whole original URL, query and
        // fragment included, unchanged in the qrcode parameter.
        activity.clientAdapter.shouldOverrideUrlLoading(webView(activity), request("https://hooks.stripe.com/r/1?a=1&b=2#c"));
        Uri qr = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("alipays://platformapi/startapp", qr.getScheme() + "://" + qr.getAuthority() + qr.getPath());
        assertEquals("10000007", qr.getQueryParameter("saId"));
        assertEquals("https://hooks.stripe.com/r/1?a=1&b=2#c", qr.getQueryParameter("qrcode"));
    }
}
