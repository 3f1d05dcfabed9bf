// Stand-in: the Wu quantizer's Box (material-color-utilities, package-private there): bounds r0,r1,g0,g1,b0,b1.
package quantizer;

public final class Box {
    public int r0;
    public int r1;
    public int g0;
    public int g1;
    public int b0;
    public int b1;
}
