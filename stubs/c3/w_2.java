// Stand-in: ExoPlayer's SeekMap (not served).
package c3;

public interface w_2 {
}
