// Adapter: R8's helper bag in androidx.activity; t = the outlined null check (java.util.Objects.requireNonNull).
package androidx.activity;

import java.util.Objects;

public final class h_2 {
    public static void t(Object value) {
        Objects.requireNonNull(value);
    }
}
