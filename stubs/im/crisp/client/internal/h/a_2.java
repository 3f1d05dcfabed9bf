// Stand-in for the Crisp SDK's socket Compose event (unserved chat SDK).
package im.crisp.client.internal.h;

/**
 * Socket event: The operator is composing a message (Compose).
 */
public final class a_2 {
}
