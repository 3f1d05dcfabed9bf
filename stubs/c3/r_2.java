// Stand-in: ExoPlayer's SeekMap.Unseekable (not served): a seek map that keeps only its duration.
package c3;

public final class r_2 implements w_2 {
    public final long durationUs;

    public r_2(long durationUs) {
        this.durationUs = durationUs;
    }
}
