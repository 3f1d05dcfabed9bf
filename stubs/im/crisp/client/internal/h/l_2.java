// Stand-in for the Crisp SDK's socket Visitor event (unserved chat SDK).
package im.crisp.client.internal.h;

/**
 * Socket event: The visitor's profile changed (Visitor).
 */
public final class l_2 {
}
