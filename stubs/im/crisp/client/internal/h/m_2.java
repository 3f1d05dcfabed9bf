// Stand-in for the Crisp SDK's socket Session (unserved chat SDK).
package im.crisp.client.internal.h;

import im.crisp.client.internal.model.Banner;

import java.util.Collection;
import java.util.Collections;

/**
 * The session the socket opened: how the operators reply, and the banner shown when they are away (socket Session).
 */
public final class m_2 {
    public static final class ReplyPolicy {
        public boolean autoReply;
        private boolean forced;
        private Collection<im.crisp.client.internal.c.j_2.a_2> contacts = Collections.emptyList();

        public Collection<im.crisp.client.internal.c.j_2.a_2> getContacts() {
            return contacts;
        }

        public boolean isForced() {
            return forced;
        }
    }

    public final ReplyPolicy replyPolicy;
    public final Banner banner;

    public m_2(ReplyPolicy replyPolicy, Banner banner) {
        this.replyPolicy = replyPolicy;
        this.banner = banner;
    }
}
