package im.crisp.client.internal.t;

import android.view.View;

/**
 * Click listener for b_2 views. Codes 0 and 1 are explicit, and any other value reaches D.
 */
public final class r_2 implements View.OnClickListener {

  public final int d;
  public final b_2 e;

  public r_2(b_2 e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void onClick(View view) {
    switch (d) {
      case 0:
        b_2.z(e, view);
        return;
      case 1:
        b_2.E(e, view);
        return;
      default:
        b_2.D(e, view);
        return;
    }
  }
}
