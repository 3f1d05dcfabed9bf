package im.crisp.client;

import im.crisp.client.internal.network.ClientConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Local stand-in of the Crisp hosts on 127.0.0.1: answers by path prefix, 404 otherwise. */
public final class ChatServer {
    public static final String PRELUDE = "{\"enabled\":true,\"location\":\"http://127.0.0.1/\",\"version\":42}";
    public final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    public final MockWebServer server = new MockWebServer();

    public ChatServer(String settings) throws IOException {
        answer("/client/website/site1/prelude/", PRELUDE);
        answer("/client/website/site1/?", settings);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, MockResponse> e : answers.entrySet())
                    if (request.getPath().startsWith(e.getKey())) return e.getValue();
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ClientConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    public void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    public void close() throws IOException {
        System.clearProperty(ClientConfig.SERVER_PROPERTY);
        server.shutdown();
    }
}
