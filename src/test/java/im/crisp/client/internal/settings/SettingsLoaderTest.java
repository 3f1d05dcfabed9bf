/*
 * Drives SettingsLoader.loadPrelude against ChatServer. The prelude is fetched first and its
 * version selects the settings request, and the result combines the site id, the prelude's
 * location and the settings JSON. Failures (a disabled prelude, a server error, missing settings)
 * must reach onFailed. Each test gets a fresh server and configures site1 before loading.
 */
package im.crisp.client.internal.settings;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import im.crisp.client.ChatServer;
import im.crisp.client.Crisp;
import im.crisp.client.internal.error.EmptyResponseException;
import im.crisp.client.internal.model.Settings;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsLoaderTest {
    private ChatServer server;

    @Before
    public void setUp() throws Exception {
        // The settings body sets only reply.autoReply, which the first test reads back.
        server = new ChatServer("{\"reply\":{\"autoReply\":true}}");
        Crisp.configure(RuntimeEnvironment.getApplication(), "site1");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Blocks until either callback fires and returns its value, or returns null after 10 seconds.
     */
    private static Object load() throws InterruptedException {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        SettingsLoader.loadPrelude(new SettingsLoader.SettingsCallback() {
            @Override
            public void onSettingsLoaded(Settings settings) {
                result.add(settings);
            }

            @Override
            public void onFailed(Throwable throwable) {
                result.add(throwable);
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void loadsPreludeThenSettingsFromTheLocalServer() throws Exception {
        Settings settings = (Settings) load();
        assertEquals("site1", settings.websiteId);
        assertEquals("https://relay.crisp.chat/", settings.location.toString());
        assertEquals(true, settings.reply.autoReply);
        // takeRequest returns requests in arrival order, so this pins the prelude request before
        // the settings one. The settings query "=42" comes from PRELUDE's version.
        assertEquals("/client/website/site1/prelude/?=1.0.0", server.server.takeRequest().getPath());
        assertEquals("/client/website/site1/?=42", server.server.takeRequest().getPath());
    }

    @Test
    public void disabledPreludeServerErrorAndMissingSettingsReachTheCallback() throws Exception {
        // Putting a new answer under the same key replaces the default prelude for the next load.
        server.answer("/client/website/site1/prelude/", "{\"enabled\":false}");
        assertEquals("Socket disabled", ((Throwable) load()).getMessage());
        server.answers.put("/client/website/site1/prelude/", new MockResponse().setResponseCode(500));
        // A 500 from the prelude ends in the same "Socket disabled" error as an explicitly
        // disabled prelude.
        assertEquals("Socket disabled", ((Throwable) load()).getMessage());
        server.answer("/client/website/site1/prelude/", ChatServer.PRELUDE);
        // With the enabled prelude restored, only the settings request fails, and its 404 is
        // reported as EmptyResponseException.
        server.answers.put("/client/website/site1/?", new MockResponse().setResponseCode(404));
        assertEquals(EmptyResponseException.class, load().getClass());
    }
}
