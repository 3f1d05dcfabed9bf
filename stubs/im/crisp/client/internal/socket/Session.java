// Stand-in for the Crisp SDK's socket Session (unserved chat SDK).
package im.crisp.client.internal.socket;

import im.crisp.client.internal.model.Banner;
import im.crisp.client.internal.model.Contact;

import java.util.Collection;
import java.util.Collections;

/**
 * The session the socket opened: how the operators reply, and the banner shown when they are away.
 */
public final class Session {
    public static final class ReplyPolicy {
        public boolean autoReply;
        private boolean forced;
        private Collection<Contact.Type> contacts = Collections.emptyList();

        public Collection<Contact.Type> getContacts() {
            return contacts;
        }

        public boolean isForced() {
            return forced;
        }
    }

    public final ReplyPolicy replyPolicy;
    public final Banner banner;

    public Session(ReplyPolicy replyPolicy, Banner banner) {
        this.replyPolicy = replyPolicy;
        this.banner = banner;
    }
}
