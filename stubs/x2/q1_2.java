// Stand-in: ExoPlayer's MediaSourceList.MediaSourceHolder (not served): uid b, active period ids c, first window index d.
package x2;

import java.util.ArrayList;
import java.util.List;

import z3.a0_2;

public final class q1_2 {
    public final Object b;
    public final List<a0_2> c = new ArrayList<>();
    public int d;

    public q1_2(Object uid) {
        this.b = uid;
    }
}
