// Adapter: minifier name of RecyclerView.LayoutParams; the code only constructs it with (width, height).
package androidx.recyclerview.widget;

public final class y0_2 extends RecyclerView.LayoutParams {
    public y0_2(int width, int height) {
        super(width, height);
    }
}
