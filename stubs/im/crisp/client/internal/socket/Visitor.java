// Stand-in for the Crisp SDK's socket Visitor event (unserved chat SDK).
package im.crisp.client.internal.socket;

/**
 * Socket event: The visitor's profile changed.
 */
public final class Visitor {
}
