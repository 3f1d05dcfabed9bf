// Stand-in: ExoPlayer's SeekMap (not served), and SeekMap.Unseekable.
package exoplayer;

public interface SeekMap {
    /** A seek map that keeps only its duration. */
    final class Unseekable implements SeekMap {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
