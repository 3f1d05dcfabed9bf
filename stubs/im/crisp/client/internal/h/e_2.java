// Stand-in for the Crisp SDK's socket Typing event (unserved chat SDK).
package im.crisp.client.internal.h;

/**
 * Socket event: Typing state of the visitor (Typing).
 */
public final class e_2 {
}
