// Stand-in: ExoPlayer's MediaLoadData (not served); passed through to listeners as is.
package z3;

public final class v_2 {
}
