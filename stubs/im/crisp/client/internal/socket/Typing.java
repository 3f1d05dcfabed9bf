// Stand-in for the Crisp SDK's socket Typing event (unserved chat SDK).
package im.crisp.client.internal.socket;

/**
 * Socket event: Typing state of the visitor.
 */
public final class Typing {
}
