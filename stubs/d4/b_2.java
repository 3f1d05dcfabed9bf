// Stand-in: ExoPlayer DASH BaseUrl (not served): url a, service location b, priority c, weight d.
package d4;

import java.util.Objects;

public final class b_2 {
    public final String a;
    public final String b;
    public final int c;
    public final int d;

    public b_2(String url, String serviceLocation, int priority, int weight) {
        this.a = url;
        this.b = serviceLocation;
        this.c = priority;
        this.d = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) return false;
        b_2 other = (b_2) o;
        return c == other.c && d == other.d && a.equals(other.a) && b.equals(other.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }
}
