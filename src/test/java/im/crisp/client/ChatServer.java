/*
 * Runs an OkHttp MockWebServer on a free loopback port and points the client at it through the
 * server system property, so tests make real HTTP requests. Each request is first matched by path
 * prefix against the answers map, then by path suffix against the presence, GIF and message
 * endpoints. Tests change answers, presence and messages while the server runs, so these are
 * concurrent or volatile. close must be called to clear the property and stop the server.
 */
package im.crisp.client;

import im.crisp.client.internal.network.ClientConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Local stand-in of the Crisp hosts on 127.0.0.1: answers by path prefix; as the chat server (the prelude's
 * location) it reports presence (404 while null) and GIFs 7, 8, and keeps each posted message; 404 otherwise.
 */
public final class ChatServer {
    /**
     * The version 42 is what the settings request carries as its query, as in
     * "/client/website/site1/?=42", which SettingsLoaderTest asserts.
     */
    public static final String PRELUDE = "{\"enabled\":true,\"location\":\"https://relay.crisp.chat/\",\"version\":42}";
    public final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    public final MockWebServer server = new MockWebServer();
    public final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
    public volatile String presence;

    public ChatServer(String settings) throws IOException {
        answer("/client/website/site1/prelude/", PRELUDE);
        // The trailing "?" keeps this key from matching the prelude path, which continues with
        // "prelude/" after "site1/". Map iteration order is not fixed, so two keys that both
        // prefix one path would give an unpredictable answer.
        answer("/client/website/site1/?", settings);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                for (Map.Entry<String, MockResponse> e : answers.entrySet())
                    if (path.startsWith(e.getKey())) return e.getValue();
                // presence is read on every request, so a test can set or clear it while the
                // server is running.
                if (path.endsWith("/presence/") && presence != null) return new MockResponse().setBody(presence);
                if (path.endsWith("/gifs/")) return new MockResponse().setBody("[7,8]");
                // An unbounded LinkedBlockingQueue's add always returns true, so every message
                // post has its body recorded and gets an empty 200.
                if (path.endsWith("/message/") && messages.add(request.getBody().readUtf8())) return new MockResponse();
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port, and the server must be started before getPort
        // is read on the next line.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ClientConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    /**
     * Replaces any earlier answer under the same path.
     */
    public void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    public void close() throws IOException {
        // The property is cleared before shutdown so later tests do not reach a stopped server.
        System.clearProperty(ClientConfig.SERVER_PROPERTY);
        server.shutdown();
    }
}
