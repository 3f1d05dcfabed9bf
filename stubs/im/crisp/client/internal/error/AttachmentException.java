// Stand-in for the Crisp SDK's AttachmentException (unserved chat SDK).
package im.crisp.client.internal.error;

/**
 * An attachment could not be sent; its callback retries it.
 */
public final class AttachmentException extends Exception {
    private final Runnable attachment;

    public AttachmentException(Runnable attachment) {
        this.attachment = attachment;
    }

    public Runnable getAttachment() {
        return attachment;
    }
}
