package im.crisp.client.internal.h;

/**
 * Socket event: The operator is composing a message (Compose).
 */
public final class a_2 {
}
