// Stand-in for the Crisp SDK's session store (unserved chat SDK): holds the visitor's session once the chat connected.
package im.crisp.client.internal.core;

import im.crisp.client.internal.model.Session;

public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private volatile Session session;

    public static SessionManager getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }

    void setSession(Session session) {
        this.session = session;
    }
}
