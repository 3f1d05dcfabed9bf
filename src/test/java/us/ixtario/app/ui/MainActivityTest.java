/*
 * Starts MainActivity under Robolectric and drives each page handler the way the page's script
 * would: it sends a handler name, data and callback id through the bridge's JavaScript interface,
 * then reads the reply from the last script evaluated back into the WebView. Handlers that finish
 * on a background thread or a socket are waited for with await, which keeps idling the main
 * looper. Tests also check the side effects recorded by Robolectric's shadows: started intents,
 * toasts, logs, clipboard, content resolver rows and dialogs. Process-wide singletons, the screen
 * event dispatcher and the profile store, are reset so tests do not leak state into each other.
 */
package us.ixtario.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smallbuer.jsbridge.core.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.bridge.WebViewClientAdapter;
import app.vpn.profile.ProfileManager;
import im.crisp.client.ChatActivity;
import im.crisp.client.ChatServer;
import service.ScreenEventDispatcher;
import us.ixtario.app.R;

/** MainActivity's start and its page handlers, driven through the bridge entry as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Each test gets a new activity. Idling lets start-up work posted to the main looper, such
        // as the first page load and navigation, finish before the test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** The dispatcher is a process-wide singleton whose receiver is tied to this test's application. */
    @After
    public void forgetScreenDispatcher() {
        ScreenEventDispatcher.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler(name, data, callback). */
    private String call(String name, String data) throws Exception {
        BridgeWebView page = activity.getBridgeWebView();
        // Evaluating an empty script replaces the last evaluated JavaScript, so an earlier call's
        // reply cannot be read as this call's; answer() returns null until the new reply arrives.
        page.evaluateJavascript("", null);
        ((BridgeWebView.Entry) shadowOf(page).getJavascriptInterface(BridgeWebView.ENTRY)).send(name, data, "cb_1");
        // Idling runs handlers that reply on the main thread. Handlers that reply later leave
        // answer() null at this point.
        idle();
        return answer();
    }

    /** Idles the main looper until the check holds (work that runs on IO or a socket first). */
    static void await(Check check) throws Exception {
        // At most 2000 rounds of 10 ms, about 20 seconds, then it returns quietly, leaving the
        // caller's next assertion to fail.
        for (int i = 0; i < 2000 && !check.holds(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** The answer evaluated back into the page, or null. */
    private String answer() throws JSONException {
        String js = shadowOf(activity.getBridgeWebView()).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._response(";
        // The arguments after the prefix, minus the closing parenthesis, are wrapped in brackets
        // and parsed as a JSON array, and the second one is returned. For example, a script ending
        // _response("cb_1","true") gives "true". Any other script, like the empty one call()
        // evaluates, gives null.
        return js.startsWith(prefix) ? new JSONArray("[" + js.substring(prefix.length(), js.length() - 1) + "]").getString(1) : null;
    }

    private static boolean logged(String message) {
        // Matches the exact message under the BLUE_LOG tag.
        return ShadowLog.getLogsForTag("BLUE_LOG").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startShowsPageOverNavigationAndCopiesGeoFilesOnce() throws Exception {
        // The query suffix is part of the expected URL, so changing it fails this check.
        assertEquals("file:///android_asset/view/app.html?2024001", shadowOf(activity.getBridgeWebView()).getLastLoadedUrl());
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        assertEquals(R.id.navigation_dashboard,
                Navigation.findNavController(activity, R.id.nav_host_fragment_activity_my).getCurrentDestination().getId());
        File geoip = new File(activity.getExternalFilesDir(null), "geoip.db");
        assertTrue(geoip.exists() && new File(activity.getExternalFilesDir(null), "geosite.db").exists());
        // Shrinking geoip to one byte and starting a second activity shows the copy runs only
        // once, since copying again would restore the full size.
        Files.write(geoip.toPath(), new byte[]{1});
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, geoip.length());
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void syncBackMovesTaskBack() throws Exception {
        call("syncBack", "");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void syncLogAndSyncColorLog() throws Exception {
        call("syncLog", "{\"a\":1}");
        // syncColor logs "Theme:" followed by the theme field. Without that field the
        // JSONException propagates out of call(), because the handler runs on the test thread
        // while the looper is idled.
        call("syncColor", "{\"theme\":\"dark\"}");
        assertTrue(logged("{\"a\":1}") && logged("Theme:dark"));
        assertThrows(JSONException.class, () -> call("syncColor", "{}"));
    }

    @Test
    public void syncConfigWritesConfigAndCreatesFirstProfileOnce() throws Exception {
        File config = new File(activity.getFilesDir(), "configs/config.json");
        // The profile store is a process-wide singleton: start from no profiles.
        Executors.newSingleThreadExecutor().submit(() -> ProfileManager.list().forEach(ProfileManager::remove)).get();
        call("syncConfig", "{\"data\":\"{}\"}");
        // A first config on an empty store creates one profile. That happens off the main thread,
        // hence await.
        await(() -> profiles() == 1);
        // The second config must replace the file byte for byte with the inner data string and
        // must not add another profile.
        call("syncConfig", "{\"data\":\"{\\\"log\\\":{}}\"}");
        await(() -> config.exists() && new String(Files.readAllBytes(config.toPath())).contains("log"));
        assertEquals("{\"log\":{}}", new String(Files.readAllBytes(config.toPath())));
        assertEquals(1, profiles());
    }

    /** Room keeps the profiles off the main thread. */
    static int profiles() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> ProfileManager.list().size()).get();
    }

    @Test
    public void syncPingAnswersMillisecondsOrMinusOne() throws Exception {
        // While this socket listens the handler's connection succeeds, and the reply is a whole
        // number of milliseconds.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            call("syncPing", new JSONObject().put("server", "127.0.0.1").put("port", server.getLocalPort()).put("name", "local").toString());
            await(() -> answer() != null);
            String ms = answer();
            assertTrue(ms, ms.matches("\\d+"));
        }
        // Closing the socket at once leaves a port with nothing listening, so the connection fails
        // and the handler replies "-1".
        ServerSocket closed = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        closed.close();
        call("syncPing", new JSONObject().put("server", "127.0.0.1").put("port", closed.getLocalPort()).put("name", "x").toString());
        await(() -> answer() != null);
        assertEquals("-1", answer());
    }

    @Test
    public void toastShowsText() throws Exception {
        call("toast", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics mode gives real bitmap encoding and decoding, which is needed to produce a
     * valid PNG and for the handler to reject the text bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void syncImgSavesPngToPicturesOnlyForImages() throws Exception {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Bytes that do not decode as an image must not produce a media insert, checked after a
        // fixed 300 ms wait.
        call("syncImg", "{\"data\":\"" + Base64.encodeToString("not an image".getBytes(), Base64.NO_WRAP) + "\"}");
        Thread.sleep(300);
        idle();
        assertTrue(resolver.getInsertStatements().isEmpty());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver keeps no real files, so the stream for the row the handler inserts
        // is registered up front to capture what it writes.
        resolver.registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), saved);
        call("syncImg", "{\"data\":\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        await(() -> !resolver.getUpdateStatements().isEmpty());
        // Bytes 1 to 3 of every PNG file read "PNG", after the first signature byte.
        assertEquals("PNG", new String(saved.toByteArray(), 1, 3));
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals("Pictures", insert.getContentValues().getAsString("relative_path"));
        assertEquals("image/png", insert.getContentValues().getAsString("mime_type"));
        // The update sets is_pending to 0, the MediaStore step that makes the saved image visible.
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
    }

    @Test
    public void syncChatWithoutUrlToastsAndCrispChatAsksForTheSyncChatIdSitesPrelude() throws Exception {
        call("syncChat", "{\"type\":\"web\",\"url\":\"\"}");
        // An empty url for the web type only shows this toast.
        assertEquals("URL IS NULL", ShadowToast.getTextOfLatestToast());
        ChatServer server = new ChatServer("{}");
        try {
            // The chat id must be set before syncChat with type "crisp". Building the started
            // ChatActivity then makes the chat client request that site's prelude from the local
            // server.
            call("syncChatID", "{\"id\":\"site-1\"}");
            call("syncChat", "{\"type\":\"crisp\",\"url\":\"\"}");
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            Robolectric.buildActivity(ChatActivity.class, chat).setup();
            // takeRequest waits up to 10 seconds and returns null on timeout.
            assertTrue(server.server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/client/website/site-1/prelude/"));
        } finally {
            server.close();
        }
    }

    @Test
    public void syncChatShowsFullHeightWebSheet() throws Exception {
        String url = "https://example.com/chat";
        call("syncChat", new JSONObject().put("type", "web").put("url", url).toString());
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Idling lets the sheet lay out, after which it must fill the display height starting at
        // the top.
        idle();
        View laidOut = sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, laidOut.getHeight());
        assertEquals(0, laidOut.getTop());
        ViewGroup container = sheet.findViewById(R.id.webview);
        WebView web = (WebView) container.getChildAt(0);
        // The container holds the WebView as its first child, loaded with the url from the
        // handler's JSON.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClientAdapter client = activity.clientAdapter;
        // The adapter's page callbacks are called directly, as the WebView would call them; the
        // progress bar shows once a page starts.
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        client.onPageFinished(web, url);
        long finished = SystemClock.uptimeMillis();
        // After the page finishes, the bar is hidden by a task posted at least 5000 ms later.
        // await waits until that task is scheduled, and the two idleFor steps check the bar is
        // still visible at 4900 ms and gone by 5100 ms.
        await(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= finished + 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Links to these three chat hosts stay in the sheet: the adapter claims the load and
        // starts no activity. The other host below is passed to a view intent.
        for (String chat : new String[]{"https://www.tawk.to/x", "https://chatra.com/x", "https://www.chatwoot.com/x"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, AgentWebActivityTest.request(chat)));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, AgentWebActivityTest.request("https://example.org/help")));
        assertEquals(Uri.parse("https://example.org/help"), shadowOf(activity).getNextStartedActivity().getData());
        // The container's second child is the close control, and clicking it dismisses the sheet.
        container.getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void syncWebStartsInAppBrowser() throws Exception {
        // syncWeb replies "true" at once and opens the URL in AgentWebActivity through its "url"
        // extra.
        assertEquals("true", call("syncWeb", "{\"url\":\"https://example.com/\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/", started.getStringExtra("url"));
    }

    @Test
    public void syncCopyAndSyncPasteUseClipboard() throws Exception {
        // With an empty clipboard syncPaste replies with an empty string.
        assertEquals("", call("syncPaste", "1"));
        assertEquals("true", call("syncCopy", "{\"text\":\"abc\"}"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("abc", call("syncPaste", "1"));
    }

    @Test
    public void syncHideKeyboardHidesIme() throws Exception {
        View focused = activity.findViewById(R.id.nav_view);
        shadowOf(activity).setCurrentFocus(focused);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown for a focused view first, so the assertion shows the handler hid
        // it.
        imm.showSoftInput(focused, 0);
        call("syncHideKeyboard", "1");
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void syncDownOpensBrowser() throws Exception {
        assertEquals("true", call("syncDown", "{\"url\":\"https://example.com/app.apk\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/app.apk"), started.getData());
    }

    @Test
    public void backKeyReachesPageCallBackButton() throws Exception {
        // onKeyDown consumes back and calls the page's callBackButton handler with data "back";
        // the third argument is the callback id.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        String js = shadowOf(activity.getBridgeWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._fromNative(\"callBackButton\",\"back\","));
        // The page's reply is simulated by calling response with that id. The activity's callback
        // then logs "callBackButton2:" plus the reply.
        String id = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]").getString(2);
        ((BridgeWebView.Entry) shadowOf(activity.getBridgeWebView()).getJavascriptInterface(BridgeWebView.ENTRY)).response(id, "done");
        idle();
        assertTrue(logged("callBackButton2:done"));
    }

    @Test
    public void fileInputOpensImagePickerAndReturnsChoice() {
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        WebChromeClient chrome = shadowOf(activity.getBridgeWebView()).getWebChromeClient();
        // Returning true means the activity has taken the request and will call back.
        assertTrue(chrome.onShowFileChooser(activity.getBridgeWebView(), callback, new Params()));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent target = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        assertEquals("image/*", target.getType());
        // The chosen URI comes back as a one-element array. A cancelled pick calls back with null,
        // which replaces the first pick's value in chosen[0].
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Uri.parse("content://media/1"), chosen[0][0]);
        chrome.onShowFileChooser(activity.getBridgeWebView(), callback, new Params());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }

    /**
     * Minimal parameters asking for one image. createIntent returns null, so the picker intent
     * checked above is built by the activity itself.
     */
    static final class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return null; }
    }
}
