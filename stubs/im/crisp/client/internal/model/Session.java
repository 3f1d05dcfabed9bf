// Stand-in for the Crisp SDK's Session (unserved chat SDK).
package im.crisp.client.internal.model;

/**
 * The visitor's session, stamped when it opened.
 */
public final class Session {
    private final long timestamp;

    public Session(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
