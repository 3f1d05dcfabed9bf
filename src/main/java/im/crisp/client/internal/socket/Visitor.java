package im.crisp.client.internal.socket;

/**
 * Socket event: The visitor's profile changed.
 */
public final class Visitor {
}
