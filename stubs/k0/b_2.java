// Stand-in: ExoPlayer's merged comparator lambda (not served); kind 2 orders DASH base URLs by priority, then service location.
package k0;

import java.util.Comparator;

public final class b_2 implements Comparator<Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        d4.b_2 a = (d4.b_2) first;
        d4.b_2 b = (d4.b_2) second;
        int byPriority = Integer.compare(a.c, b.c);
        return byPriority != 0 ? byPriority : a.b.compareTo(b.b);
    }
}
