package im.crisp.client.internal.socket;

/**
 * Socket event: Typing state of the visitor.
 */
public final class Typing {
}
