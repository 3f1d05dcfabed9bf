// Stand-in for the Crisp SDK's socket Read event (unserved chat SDK).
package im.crisp.client.internal.socket;

/**
 * Socket event: Messages were read.
 */
public final class Read {
}
