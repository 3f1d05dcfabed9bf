// Stand-in: ExoPlayer's PlayerId (not served), a type only.
package exoplayer;

public final class PlayerId {
}
