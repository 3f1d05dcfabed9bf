package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHostController;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import editor.ColorScheme;
import editor.SpannableInput;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import span.HighlightSpan;
import symbols.SymbolDescriptor;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    @Test
    public void lazyValueKinds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertSame(new TaskDispatcher(activity, 0).invoke(), new TaskDispatcher(activity, 0).invoke());
        assertEquals(3, ((Object[]) new TaskDispatcher(new SymbolDescriptor[3], 5).invoke()).length);
        Object value = new Object();
        assertSame(value, new TaskDispatcher(value, 7).invoke());
        List<String> list = Collections.singletonList("cert");
        assertSame(list, new TaskDispatcher(list, 8).invoke());
        assertSame(value, new TaskDispatcher((graph.NavGraphSource) () -> value, 3).invoke());
    }

    @Test
    public void navigationKinds() {
        NavHostFragment host = new NavHostFragment();
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(host, 2).invoke());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(host, "nav").commitNow();
        NavHostController controller = (NavHostController) new TaskDispatcher(host, 2).invoke();
        assertNotNull(controller.getNavigatorProvider().getNavigator(FragmentNavigator.class));
        assertNotNull((NavInflater) new TaskDispatcher(controller, 1).invoke());
    }

    @Test
    public void openHelperKindOpensTheDatabase() {
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name("kind4.db").callback(new SupportSQLiteOpenHelper.Callback(1) {
                    public void onCreate(SupportSQLiteDatabase db) { db.execSQL("CREATE TABLE t (a INTEGER)"); }
                    public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { }
                }).build();
        SupportSQLiteDatabase db = ((SupportSQLiteOpenHelper) new TaskDispatcher(config, 4).invoke()).getWritableDatabase();
        db.execSQL("INSERT INTO t VALUES (1)");
        try (android.database.Cursor rows = db.query("SELECT * FROM t")) {
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void jsonKindSpansEachToken() {
        ColorScheme scheme = new ColorScheme(Color.RED, Color.BLUE, Color.GRAY, Color.GREEN, Color.BLACK);
        List<?> spans = (List<?>) new TaskDispatcher(new SpannableInput("json", "{\"a\": 1, \"b\": true}", scheme), 6).invoke();
        List<String> found = new ArrayList<>();
        for (Object o : spans) {
            HighlightSpan s = (HighlightSpan) o;
            found.add(s.span.getForegroundColor() + "[" + s.start + "," + s.end + ")");
        }
        int op = Color.GRAY, str = Color.GREEN;
        assertEquals("[" + op + "[0,1), " + str + "[1,4), " + op + "[4,5), " + Color.RED + "[6,7), " + op + "[7,8), "
                + str + "[9,12), " + op + "[12,13), " + Color.BLUE + "[14,18), " + op + "[18,19)]", found.toString());
        assertEquals(0, ((List<?>) new TaskDispatcher(new SpannableInput(null, "{}", scheme), 6).invoke()).size());
    }

    @Test
    public void certificateKinds() throws Exception {
        Function0<Object> unverified = () -> { throw sneaky(new SSLPeerUnverifiedException("x")); };
        assertEquals(Collections.emptyList(), new TaskDispatcher(unverified, 9).invoke());
        Function0<Object> broken = () -> { throw new IllegalStateException("other"); };
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(broken, 9).invoke());

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        Object[] connection = new Object[1];
        new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            connection[0] = chain.connection();
            return chain.proceed(chain.request());
        }).build().newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        server.shutdown();
        // Plain HTTP has no handshake.
        assertThrows(NullPointerException.class, () -> new TaskDispatcher(connection[0], 10).invoke());
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
