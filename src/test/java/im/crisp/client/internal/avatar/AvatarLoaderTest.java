/*
 * Checks that avatar URLs carry the dp-to-px size and a numeric suffix, and that loading decodes
 * bytes served by the local chat server into a Bitmap or reports a decode failure. The website
 * avatar URL uses the session timestamp, so the test first connects the engine and pumps the main
 * looper until a session event arrives. load turns the asynchronous callback into a blocking
 * result through a queue.
 */
package im.crisp.client.internal.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import im.crisp.client.ChatServer;
import im.crisp.client.Crisp;
import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.core.Engine;
import im.crisp.client.internal.core.SessionManager;
import im.crisp.client.internal.socket.Session;
import im.crisp.client.internal.util.Utils;

import java.util.concurrent.atomic.AtomicBoolean;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class AvatarLoaderTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private ChatServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * A null id selects the website avatar. Whichever callback fires puts its value in the queue,
     * and poll returns null if neither fires within 10 seconds.
     */
    private static Object load(String operatorId) throws InterruptedException {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        AvatarLoader.AvatarCallback callback = new AvatarLoader.AvatarCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                result.add(bitmap);
            }

            @Override
            public void onFailed(Throwable throwable) {
                result.add(throwable);
            }
        };
        if (operatorId == null) AvatarLoader.loadWebsiteAvatar(callback);
        else AvatarLoader.loadOperatorAvatar(callback, operatorId);
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void buildsAvatarUrlsAndDecodesTheImageFromTheLocalServer() throws Exception {
        // With invalid image data disallowed, Robolectric's decoder fails on bytes that are not an
        // image, which is how the "not an image" answer below ends in the decoding error.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        server = new ChatServer("{}");
        // The size in the URLs is 42 dp converted to pixels and truncated, for example 42 at a
        // density of 1.0.
        int px = (int) Utils.dpToPx(42);
        assertTrue(AvatarLoader.getOperatorAvatarUrl("op1").toString()
                .matches("https://image\\.crisp\\.chat/avatar/operator/op1/" + px + "/\\?\\d+"));
        // The decoded bytes go into a Buffer so the body stays binary; answer() would send a
        // string.
        server.answers.put("/avatar/website/site1/", new MockResponse().setBody(new Buffer().write(Base64.decode(PNG, 0))));
        server.answer("/avatar/operator/op1/", "not an image");

        Crisp.configure(RuntimeEnvironment.getApplication(), "site1");
        AtomicBoolean session = new AtomicBoolean();
        EventBus.getInstance().addListener(new EventBus.EventListener() {
            @Override
            public void onSession(Session s) {
                session.set(true);
            }
        });
        Engine.getInstance().connect();
        // At most 500 rounds of 10 ms, about 5 seconds. Idling the main looper runs queued
        // main-thread work so the session listener can fire.
        for (int i = 0; i < 500 && !session.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long timestamp = SessionManager.getInstance().getSession().getTimestamp();
        assertEquals("https://image.crisp.chat/avatar/website/site1/" + px + "/?" + timestamp,
                AvatarLoader.getWebsiteAvatarUrl().toString());

        // The served image decodes to width 1, while the operator's text answer fails with
        // "decoding_image".
        assertEquals(1, ((Bitmap) load(null)).getWidth());
        assertEquals("decoding_image", ((Throwable) load("op1")).getMessage());
    }
}
