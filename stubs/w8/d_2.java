// Adapter: minifier name of kotlin-stdlib's MapsKt (x = mapCapacity).
package w8;

import kotlin.collections.MapsKt;

public final class d_2 {
    private d_2() {
    }

    public static int x(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
