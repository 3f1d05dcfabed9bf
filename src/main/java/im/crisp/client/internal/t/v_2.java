package im.crisp.client.internal.t;

import android.view.View;

/**
 * Click listener for c_2 views. Codes 0 to 2 are explicit, and any other value reaches z.
 */
public final class v_2 implements View.OnClickListener {
  public final int d;
  public final c_2 e;

  public v_2(c_2 e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void onClick(View view) {
    int action = d;
    c_2 target = e;
    switch (action) {
      case 0:
        c_2.y(target, view);
        return;
      case 1:
        c_2.x(target, view);
        return;
      case 2:
        c_2.B(target, view);
        return;
      default:
        c_2.z(target, view);
        return;
    }
  }
}
