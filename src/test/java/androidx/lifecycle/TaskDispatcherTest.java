/*
 * Exercises TaskDispatcher, whose integer kind picks what invoke computes from the wrapped object:
 * shared lazy values, navigation objects, JSON syntax spans and TLS peer certificates. Each test
 * builds a real input, often inside a Robolectric activity, and checks the result or the exception
 * of invoke.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import span.HighlightSpan;
import symbols.SymbolDescriptor;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    @Test
    public void lazyValueKinds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Kind 0 returns the very same instance from two separate dispatchers over one activity,
        // so the value is not rebuilt per dispatcher.
        assertSame(new TaskDispatcher(activity, 0).invoke(), new TaskDispatcher(activity, 0).invoke());
        assertEquals(3, ((Object[]) new TaskDispatcher(new SymbolDescriptor[3], 5).invoke()).length);
        Object value = new Object();
        assertSame(value, new TaskDispatcher((graph.NavGraphSource) () -> value, 3).invoke());
    }

    @Test
    public void navigationKinds() {
        NavHostFragment host = new NavHostFragment();
        // Before the host fragment is attached it has no controller, so kind 2 throws. After
        // commitNow the same kind returns a NavHostController with the fragment navigator
        // registered, and kind 1 turns that controller into a NavInflater.
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(host, 2).invoke());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(host, "nav").commitNow();
        NavHostController controller = (NavHostController) new TaskDispatcher(host, 2).invoke();
        assertNotNull(controller.getNavigatorProvider().getNavigator(FragmentNavigator.class));
        assertNotNull((NavInflater) new TaskDispatcher(controller, 1).invoke());
    }

    @Test
    public void jsonKindSpansEachToken() {
        ColorScheme scheme = new ColorScheme(Color.RED, Color.BLUE, Color.GRAY, Color.GREEN, Color.BLACK);
        // Offsets in {"a": 1, "b": true}: the braces at 0 and 18, the colons at 4 and 12 and the
        // comma at 7 take the operator colour (GRAY). The quoted keys [1,4) and [9,12) take the
        // string colour (GREEN), 1 at [6,7) takes RED and true at [14,18) takes BLUE. Spaces get
        // no span.
        List<?> spans = (List<?>) new TaskDispatcher(new SpannableInput("json", "{\"a\": 1, \"b\": true}", scheme), 6).invoke();
        List<String> found = new ArrayList<>();
        for (Object o : spans) {
            HighlightSpan s = (HighlightSpan) o;
            found.add(s.span.getForegroundColor() + "[" + s.start + "," + s.end + ")");
        }
        int op = Color.GRAY, str = Color.GREEN;
        assertEquals("[" + op + "[0,1), " + str + "[1,4), " + op + "[4,5), " + Color.RED + "[6,7), " + op + "[7,8), "
                + str + "[9,12), " + op + "[12,13), " + Color.BLUE + "[14,18), " + op + "[18,19)]", found.toString());
        // With a null language nothing is highlighted, even for valid JSON.
        assertEquals(0, ((List<?>) new TaskDispatcher(new SpannableInput(null, "{}", scheme), 6).invoke()).size());
    }

    @Test
    public void certificateKinds() throws Exception {
        // sneaky throws the checked SSLPeerUnverifiedException from a Function0 lambda, which
        // cannot declare it. Kind 9 turns that exception into an empty list, while any other
        // exception propagates.
        Function0<Object> unverified = () -> { throw sneaky(new SSLPeerUnverifiedException("x")); };
        assertEquals(Collections.emptyList(), new TaskDispatcher(unverified, 9).invoke());
        Function0<Object> broken = () -> { throw new IllegalStateException("other"); };
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(broken, 9).invoke());

        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        HandshakeCertificates client = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.enqueue(new MockResponse());
        // The network interceptor captures the live connection of a real HTTPS call to a
        // MockWebServer serving a certificate the client trusts. Kind 10 then reads that
        // connection's peer certificates, expected to be exactly that one certificate.
        Object[] connection = new Object[1];
        new OkHttpClient.Builder().sslSocketFactory(client.sslSocketFactory(), client.trustManager()).addNetworkInterceptor(chain -> {
            connection[0] = chain.connection();
            return chain.proceed(chain.request());
        }).build().newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        server.shutdown();
        assertEquals(Collections.singletonList(certificate.certificate()), new TaskDispatcher(connection[0], 10).invoke());
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
