// Stand-in for the Crisp SDK's socket Read event (unserved chat SDK).
package im.crisp.client.internal.h;

/**
 * Socket event: Messages were read (Read).
 */
public final class d_2 {
}
