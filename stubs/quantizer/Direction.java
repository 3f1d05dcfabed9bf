// Stand-in: the Wu quantizer's Direction enum (material-color-utilities, private there), which the code passes unboxed as 1 RED, 2 GREEN, 3 BLUE.
package quantizer;

public final class Direction {
    private Direction() {
    }

    /** The direction's name; any other value as its number. */
    public static String name(int direction) {
        switch (direction) {
            case 1: return "RED";
            case 2: return "GREEN";
            case 3: return "BLUE";
            default: return String.valueOf(direction);
        }
    }
}
