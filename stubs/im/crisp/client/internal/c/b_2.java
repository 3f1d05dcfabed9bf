// Stand-in for the Crisp SDK's Message (unserved chat SDK).
package im.crisp.client.internal.c;

/**
 * A chat message (Message).
 */
public final class b_2 {
    public final long id;
    public final String text;
    public j_2.a_2 contact;
    public boolean read;

    public b_2(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
