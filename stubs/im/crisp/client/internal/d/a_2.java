// Stand-in for the Crisp SDK's Notice (unserved chat SDK).
package im.crisp.client.internal.d;

/**
 * A notice from the service shown over the chat (Notice).
 */
public final class a_2 {
    public final String text;

    public a_2(String text) {
        this.text = text;
    }
}
