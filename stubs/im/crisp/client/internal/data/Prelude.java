// Stand-in for the Crisp SDK's Prelude (unserved chat SDK).
package im.crisp.client.internal.data;

import java.net.URL;

/**
 * The website prelude (Gson): whether the chat is enabled, where its socket is, its settings version.
 */
public final class Prelude {
    private boolean enabled;
    private URL location;
    private long version;

    public boolean isEnabled() {
        return enabled;
    }

    public URL getLocation() {
        return location;
    }

    public long getVersion() {
        return version;
    }
}
