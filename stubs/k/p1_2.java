// Adapter: minifier name of appcompat's DrawableUtils (a = its CHECKED_STATE_SET, private there; the code only reads it).
package k;

public final class p1_2 {
    public static final int[] a = {android.R.attr.state_checked};

    private p1_2() {
    }
}
