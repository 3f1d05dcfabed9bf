// Stand-in for the Crisp SDK's client configuration (unserved chat SDK).
package im.crisp.client.internal.network;

import android.content.Context;

import im.crisp.client.internal.error.WebsiteIdException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Website id, application context and the shared HTTP client of the chat.
 */
public final class ClientConfig {
    /**
     * System property naming the server that stands in for the Crisp hosts (e.g. http://127.0.0.1:8080),
     * read at request time; unset, requests go to the real hosts.
     */
    public static final String SERVER_PROPERTY = "crisp.server";

    private static Context context;
    private static String websiteId;
    private static OkHttpClient httpClient;

    public static void configure(Context appContext, String id) {
        context = appContext;
        websiteId = id;
    }

    public static Context getContext() {
        return context;
    }

    public static String getWebsiteId() throws WebsiteIdException {
        if (websiteId == null) throw new WebsiteIdException();
        return websiteId;
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String server = System.getProperty(SERVER_PROPERTY);
                HttpUrl target = server == null ? null : HttpUrl.parse(server);
                if (target != null && request.url().host().endsWith("crisp.chat")) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return httpClient;
    }
}
