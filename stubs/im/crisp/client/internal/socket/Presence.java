// Stand-in for the Crisp SDK's socket Presence (unserved chat SDK).
package im.crisp.client.internal.socket;

import im.crisp.client.internal.model.Status;

/**
 * Presence reported by the socket: the operators' status and the alerts for the visitor.
 */
public final class Presence {
    private final Status status;
    private final boolean emailInvalid;
    private final boolean replyWarning;

    public Presence(Status status, boolean emailInvalid, boolean replyWarning) {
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
