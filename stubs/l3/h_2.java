// Stand-in: ExoPlayer's OggSeeker (not served).
package l3;

public interface h_2 {
    c3.w_2 m();

    long o(c3.n_2 input);

    void q(long targetGranule);
}
