// Stand-in for the Crisp SDK's ThemeEvent (unserved chat SDK).
package im.crisp.client.internal.util;

/**
 * Event sent when the theme changed.
 */
public final class ThemeEvent {
}
