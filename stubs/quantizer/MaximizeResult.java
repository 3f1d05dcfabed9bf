// Stand-in: the Wu quantizer's MaximizeResult (material-color-utilities, package-private there): cut location and maximum.
package quantizer;

public final class MaximizeResult {
    public int cutLocation;
    public double maximum;
}
