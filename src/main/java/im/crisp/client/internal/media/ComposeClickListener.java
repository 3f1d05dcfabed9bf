/*
 * Turns a click on a ComposeFragment view into one of three static ComposeFragment bridge calls,
 * each given the fragment and the clicked view.
 */
package im.crisp.client.internal.media;

import android.view.View;

/**
 * Click listener for ComposeFragment views. Codes 0 and 1 are explicit, and any other value reaches onInputClick.
 */
public final class ComposeClickListener implements View.OnClickListener {

  public final int code;
  public final ComposeFragment composeFragment;

  public ComposeClickListener(ComposeFragment composeFragment, int code) {
    this.code = code;
    this.composeFragment = composeFragment;
  }

  @Override
  public final void onClick(View view) {
    // The code is final, so each view needs its own listener built with its code; a negative code
    // also reaches onInputClick.
    switch (code) {
      case 0:
        ComposeFragment.onSendClick(composeFragment, view);
        return;
      case 1:
        ComposeFragment.onAttachClick(composeFragment, view);
        return;
      default:
        ComposeFragment.onInputClick(composeFragment, view);
        return;
    }
  }
}
