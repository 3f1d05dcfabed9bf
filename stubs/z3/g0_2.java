// Stand-in: ExoPlayer's MediaSourceEventListener (not served), callbacks under the minifier's names.
package z3;

import java.io.IOException;

public interface g0_2 {
    void a(int windowIndex, a0_2 mediaPeriodId, q_2 loadEventInfo, v_2 mediaLoadData);

    void b(int windowIndex, a0_2 mediaPeriodId, q_2 loadEventInfo, v_2 mediaLoadData, IOException error, boolean wasCanceled);

    void e(int windowIndex, a0_2 mediaPeriodId, q_2 loadEventInfo, v_2 mediaLoadData);

    void g(int windowIndex, a0_2 mediaPeriodId, q_2 loadEventInfo, v_2 mediaLoadData);

    void n(int windowIndex, a0_2 mediaPeriodId, v_2 mediaLoadData);

    void o(int windowIndex, a0_2 mediaPeriodId, v_2 mediaLoadData);
}
