// Stand-in for the Crisp SDK's Notice (unserved chat SDK).
package im.crisp.client.internal.data;

/**
 * A notice from the service shown over the chat.
 */
public final class Notice {
    public final String text;

    public Notice(String text) {
        this.text = text;
    }
}
