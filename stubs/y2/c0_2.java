// Stand-in: ExoPlayer's PlayerId (not served), a type only.
package y2;

public final class c0_2 {
}
