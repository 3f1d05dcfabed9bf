// Stand-in for the Crisp SDK's socket Compose event (unserved chat SDK).
package im.crisp.client.internal.socket;

/**
 * Socket event: The operator is composing a message.
 */
public final class Compose {
}
