// Stand-in: ExoPlayer's DrmSessionEventListener.EventDispatcher (not served): tells each listener in c, with window a and period b.
package b3;

import java.util.concurrent.CopyOnWriteArrayList;

import z3.a0_2;

public final class s_2 {
    public final CopyOnWriteArrayList<t_2> c;
    public final int a;
    public final a0_2 b;

    public s_2(CopyOnWriteArrayList<t_2> listeners, int windowIndex, a0_2 mediaPeriodId) {
        this.c = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }

    public void a() {
        for (t_2 l : c) l.i(a, b);
    }

    public void b() {
        for (t_2 l : c) l.k(a, b);
    }

    public void c() {
        for (t_2 l : c) l.h(a, b);
    }

    public void d(int state) {
        for (t_2 l : c) l.r(a, b, state);
    }

    public void e(Exception error) {
        for (t_2 l : c) l.l(a, b, error);
    }

    public void f() {
        for (t_2 l : c) l.q(a, b);
    }
}
