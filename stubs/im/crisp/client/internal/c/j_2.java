// Stand-in for the Crisp SDK's Contact (unserved chat SDK).
package im.crisp.client.internal.c;

/**
 * A way the operator can reach the visitor back (Contact).
 */
public final class j_2 {
    /** The reply channel (Contact.Type). */
    public enum a_2 {
        PHONE,
        EMAIL
    }
}
