// Stand-in: ExoPlayer's DrmSessionEventListener (not served), callbacks under the minifier's names.
package b3;

import z3.a0_2;

public interface t_2 {
    void h(int windowIndex, a0_2 mediaPeriodId);

    void i(int windowIndex, a0_2 mediaPeriodId);

    void k(int windowIndex, a0_2 mediaPeriodId);

    void q(int windowIndex, a0_2 mediaPeriodId);

    void r(int windowIndex, a0_2 mediaPeriodId, int state);

    void l(int windowIndex, a0_2 mediaPeriodId, Exception error);

    void s();
}
