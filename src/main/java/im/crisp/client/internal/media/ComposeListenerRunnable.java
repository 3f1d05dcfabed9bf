package im.crisp.client.internal.media;

/**
 * The code selects which ComposeListener static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class ComposeListenerRunnable implements Runnable {
  public final int d;
  public final ComposeListener e;

  public ComposeListenerRunnable(ComposeListener e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    ComposeListener target = e;
    switch (action) {
      case 0:
        ComposeListener.d(target);
        return;
      case 1:
        ComposeListener.a(target);
        return;
      case 2:
        ComposeListener.f(target);
        return;
      default:
        ComposeListener.b(target);
        return;
    }
  }
}
