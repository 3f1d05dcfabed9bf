// Stand-in for the Crisp SDK's Attachment (unserved chat SDK).
package im.crisp.client.internal.d;

/**
 * A file shared in the chat (Attachment).
 */
public final class e_2 {
    public final String url;

    public e_2(String url) {
        this.url = url;
    }
}
