// Stand-in: ExoPlayer's LoadEventInfo (not served); passed through to listeners as is.
package exoplayer;

public final class LoadEventInfo {
}
