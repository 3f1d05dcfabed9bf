package im.crisp.client.internal.media;

/**
 * The code selects a static ComposeFragment bridge. Codes 0 and 1 are explicit, and any other value reaches F.
 */
public final class ComposeFragmentRunnable implements Runnable {
  public final int d;
  public final ComposeFragment e;

  public ComposeFragmentRunnable(ComposeFragment e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    ComposeFragment target = e;
    switch (action) {
      case 0:
        ComposeFragment.B(target);
        return;
      case 1:
        ComposeFragment.y(target);
        return;
      default:
        ComposeFragment.F(target);
        return;
    }
  }
}
