// Stand-in for the Crisp SDK's WebsiteIdException (unserved chat SDK).
package im.crisp.client.internal.error;

/**
 * Thrown when no website id has been configured.
 */
public final class WebsiteIdException extends Exception {
    public WebsiteIdException() {
        super("No website id configured");
    }
}
