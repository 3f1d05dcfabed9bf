// Adapter: R8's helper bag in androidx.activity; t = the outlined null check (java.util.Objects.requireNonNull), E = an unboxed enum's name.
package androidx.activity;

import java.util.Objects;

public final class h_2 {
    public static void t(Object value) {
        Objects.requireNonNull(value);
    }

    /** The quantizer's unboxed Direction enum by name (1 RED, 2 GREEN, 3 BLUE); any other value as its number. */
    public static String E(int direction) {
        switch (direction) {
            case 1: return "RED";
            case 2: return "GREEN";
            case 3: return "BLUE";
            default: return String.valueOf(direction);
        }
    }
}
