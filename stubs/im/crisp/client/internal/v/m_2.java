// Stand-in for the Crisp SDK's ThemeEvent (unserved chat SDK).
package im.crisp.client.internal.v;

/**
 * Event sent when the theme changed (ThemeEvent).
 */
public final class m_2 {
}
