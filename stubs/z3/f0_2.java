// Stand-in: ExoPlayer's MediaSourceEventListener.EventDispatcher (not served): tells each listener in c, with window a and period b.
package z3;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f0_2 {
    public final CopyOnWriteArrayList<g0_2> c;
    public final int a;
    public final a0_2 b;

    public f0_2(CopyOnWriteArrayList<g0_2> listeners, int windowIndex, a0_2 mediaPeriodId, long mediaTimeOffsetMs) {
        this.c = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }

    public void n(v_2 data) {
        for (g0_2 l : c) l.n(a, b, data);
    }

    public void c(v_2 data) {
        for (g0_2 l : c) l.o(a, b, data);
    }

    public void e(q_2 info, v_2 data) {
        for (g0_2 l : c) l.e(a, b, info, data);
    }

    public void h(q_2 info, v_2 data) {
        for (g0_2 l : c) l.a(a, b, info, data);
    }

    public void m(q_2 info, v_2 data) {
        for (g0_2 l : c) l.g(a, b, info, data);
    }

    public void k(q_2 info, v_2 data, IOException error, boolean wasCanceled) {
        for (g0_2 l : c) l.b(a, b, info, data, error, wasCanceled);
    }
}
