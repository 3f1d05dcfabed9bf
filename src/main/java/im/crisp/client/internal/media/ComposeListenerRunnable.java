/*
 * Packs a ComposeListener and a fixed code into a Runnable that makes one static ComposeListener
 * bridge call when run.
 */
package im.crisp.client.internal.media;

/**
 * The code selects which ComposeListener static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class ComposeListenerRunnable implements Runnable {
  public final int code;
  public final ComposeListener composeListener;

  public ComposeListenerRunnable(ComposeListener composeListener, int code) {
    this.code = code;
    this.composeListener = composeListener;
  }

  @Override
  public final void run() {
    int action = code;
    ComposeListener target = composeListener;
    switch (action) {
      case 0:
        ComposeListener.enableInput(target);
        return;
      case 1:
        ComposeListener.disableInput(target);
        return;
      case 2:
        ComposeListener.tintSend(target);
        return;
      // Negative codes land here too, and this branch calls the same enableInput bridge as case 0,
      // so only codes 1 and 2 reach other bridges.
      default:
        ComposeListener.enableInput(target);
        return;
    }
  }
}
