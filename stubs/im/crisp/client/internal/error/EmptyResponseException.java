// Stand-in for the Crisp SDK's EmptyResponseException (unserved chat SDK).
package im.crisp.client.internal.error;

/**
 * The server answered without the expected body.
 */
public final class EmptyResponseException extends Exception {
    public EmptyResponseException(String message) {
        super(message);
    }
}
