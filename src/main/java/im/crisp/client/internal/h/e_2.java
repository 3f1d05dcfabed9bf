package im.crisp.client.internal.h;

/**
 * Socket event: Typing state of the visitor (Typing).
 */
public final class e_2 {
}
