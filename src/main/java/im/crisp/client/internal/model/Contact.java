package im.crisp.client.internal.model;

/**
 * A way the operator can reach the visitor back.
 */
public final class Contact {
    public enum Type {
        PHONE,
        EMAIL
    }
}
