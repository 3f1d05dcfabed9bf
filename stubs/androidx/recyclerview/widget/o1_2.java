// Adapter: minifier name of RecyclerView.ViewHolder; the code's holders only extend it through super(itemView).
package androidx.recyclerview.widget;

import android.view.View;

public abstract class o1_2 extends RecyclerView.ViewHolder {
    public o1_2(View itemView) {
        super(itemView);
    }
}
