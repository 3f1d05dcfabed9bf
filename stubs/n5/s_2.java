// Stand-in: the minifier's name for the Wu quantizer's MaximizeResult (material-color-utilities): cut location and maximum.
package n5;

public final class s_2 {
    public int a;
    public double b;
}
