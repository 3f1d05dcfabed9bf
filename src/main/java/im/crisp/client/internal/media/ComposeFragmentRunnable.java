package im.crisp.client.internal.media;

/**
 * The code selects a static ComposeFragment bridge. Codes 0 and 1 are explicit, and any other value reaches tintSend.
 */
public final class ComposeFragmentRunnable implements Runnable {
  public final int code;
  public final ComposeFragment composeFragment;

  public ComposeFragmentRunnable(ComposeFragment composeFragment, int code) {
    this.code = code;
    this.composeFragment = composeFragment;
  }

  @Override
  public final void run() {
    int action = code;
    ComposeFragment target = composeFragment;
    switch (action) {
      case 0:
        ComposeFragment.enableInput(target);
        return;
      case 1:
        ComposeFragment.disableInput(target);
        return;
      default:
        ComposeFragment.tintSend(target);
        return;
    }
  }
}
