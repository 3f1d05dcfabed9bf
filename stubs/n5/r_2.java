// Stand-in: the minifier's name for the Wu quantizer's Box (material-color-utilities, package-private there): bounds r0,r1,g0,g1,b0,b1.
package n5;

public final class r_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
}
