// Stand-in: ExoPlayer's MediaSourceList (not served): its media-source event dispatcher f and DRM event dispatcher g.
package x2;

public final class r1_2 {
    public final z3.f0_2 f;
    public final b3.s_2 g;

    public r1_2(z3.f0_2 mediaSourceEventDispatcher, b3.s_2 drmEventDispatcher) {
        this.f = mediaSourceEventDispatcher;
        this.g = drmEventDispatcher;
    }
}
