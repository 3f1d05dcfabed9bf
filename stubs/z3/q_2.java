// Stand-in: ExoPlayer's LoadEventInfo (not served); passed through to listeners as is.
package z3;

public final class q_2 {
}
