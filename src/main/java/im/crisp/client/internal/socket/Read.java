package im.crisp.client.internal.socket;

/**
 * Socket event: Messages were read.
 */
public final class Read {
}
