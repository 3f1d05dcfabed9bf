// Stand-in for the Crisp SDK's Message (unserved chat SDK).
package im.crisp.client.internal.model;

/**
 * A chat message.
 */
public final class Message {
    public final long id;
    public final String text;
    public Contact.Type contact;
    public boolean read;

    public Message(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
