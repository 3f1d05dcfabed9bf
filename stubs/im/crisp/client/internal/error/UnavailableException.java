// Stand-in for the Crisp SDK's UnavailableException (unserved chat SDK).
package im.crisp.client.internal.error;

/**
 * The chat is not available (socket disabled, no session).
 */
public final class UnavailableException extends Exception {
    public UnavailableException(String message) {
        super(message);
    }
}
