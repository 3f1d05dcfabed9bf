// Stand-in for the Crisp SDK's RequestException (unserved chat SDK).
package im.crisp.client.internal.error;

/**
 * A request to a Crisp host failed: an HTTP error message, an undecodable body or an I/O error.
 */
public final class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }

    public RequestException(Throwable cause) {
        super(cause);
    }
}
