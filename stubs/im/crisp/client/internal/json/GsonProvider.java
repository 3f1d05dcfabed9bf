// Stand-in for the Crisp SDK's shared Gson (unserved chat SDK).
package im.crisp.client.internal.json;

import com.google.gson.Gson;

/**
 * The chat's shared Gson.
 */
public final class GsonProvider {
    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }
}
