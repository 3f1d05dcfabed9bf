// Stand-in for the Crisp SDK's website Settings (unserved chat SDK).
package im.crisp.client.internal.model;

import im.crisp.client.internal.socket.Session;

import java.net.URL;

/**
 * Website settings, as the settings host answers them (Gson).
 */
public final class Settings {
    public String websiteId;
    public URL location;
    public Session.ReplyPolicy reply;
    public Banner banner;

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public void setLocation(URL location) {
        this.location = location;
    }
}
