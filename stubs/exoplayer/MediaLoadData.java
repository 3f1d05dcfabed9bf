// Stand-in: ExoPlayer's MediaLoadData (not served); passed through to listeners as is.
package exoplayer;

public final class MediaLoadData {
}
