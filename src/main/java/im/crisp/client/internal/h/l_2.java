package im.crisp.client.internal.h;

/**
 * Socket event: The visitor's profile changed (Visitor).
 */
public final class l_2 {
}
