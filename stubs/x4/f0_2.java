// Adapter: the minifier's name for ExoPlayer Util.areEqual, i.e. java.util.Objects.equals.
package x4;

import java.util.Objects;

public final class f0_2 {
    private f0_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
