// Stand-in for the Crisp SDK's Contact (unserved chat SDK).
package im.crisp.client.internal.model;

/**
 * A way the operator can reach the visitor back.
 */
public final class Contact {
    /** The reply channel. */
    public enum Type {
        PHONE,
        EMAIL
    }
}
