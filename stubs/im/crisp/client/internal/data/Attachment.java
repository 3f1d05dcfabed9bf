// Stand-in for the Crisp SDK's Attachment (unserved chat SDK).
package im.crisp.client.internal.data;

/**
 * A file shared in the chat.
 */
public final class Attachment {
    public final String url;

    public Attachment(String url) {
        this.url = url;
    }
}
