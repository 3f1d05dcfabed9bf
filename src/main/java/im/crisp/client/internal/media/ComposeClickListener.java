package im.crisp.client.internal.media;

import android.view.View;

/**
 * Click listener for ComposeFragment views. Codes 0 and 1 are explicit, and any other value reaches D.
 */
public final class ComposeClickListener implements View.OnClickListener {

  public final int d;
  public final ComposeFragment e;

  public ComposeClickListener(ComposeFragment e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void onClick(View view) {
    switch (d) {
      case 0:
        ComposeFragment.z(e, view);
        return;
      case 1:
        ComposeFragment.E(e, view);
        return;
      default:
        ComposeFragment.D(e, view);
        return;
    }
  }
}
