// Stand-in for the Crisp SDK's socket Presence (unserved chat SDK).
package im.crisp.client.internal.h;

import im.crisp.client.internal.model.Status;

/**
 * Presence reported by the socket: the operators' status and the alerts for the visitor (Presence).
 */
public final class c_2 {
    private final Status status;
    private final boolean emailInvalid;
    private final boolean replyWarning;

    public c_2(Status status, boolean emailInvalid, boolean replyWarning) {
        this.status = status;
        this.emailInvalid = emailInvalid;
        this.replyWarning = replyWarning;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isEmailInvalid() {
        return emailInvalid;
    }

    public boolean isReplyWarning() {
        return replyWarning;
    }
}
