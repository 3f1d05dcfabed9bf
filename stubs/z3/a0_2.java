// Stand-in: ExoPlayer's MediaPeriodId (not served): period uid a, window sequence number d.
package z3;

import java.util.Objects;

public final class a0_2 {
    public final Object a;
    public final long d;

    public a0_2(Object periodUid, long windowSequenceNumber) {
        this.a = periodUid;
        this.d = windowSequenceNumber;
    }

    /** copyWithPeriodUid */
    public a0_2 b(Object newPeriodUid) {
        return new a0_2(newPeriodUid, d);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a0_2 && Objects.equals(a, ((a0_2) o).a) && d == ((a0_2) o).d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, d);
    }
}
