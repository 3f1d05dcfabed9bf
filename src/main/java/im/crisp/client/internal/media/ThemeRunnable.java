package im.crisp.client.internal.media;

public final class ThemeRunnable implements Runnable {
  public final im.crisp.client.internal.bus.EventBus.EventListener e;
  public final int d;

  public ThemeRunnable(
      im.crisp.client.internal.bus.EventBus.EventListener e,
      int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    im.crisp.client.internal.bus.EventBus.EventListener listener = this.e;
    // Code 0 reaches GifsListener, code 1 reaches MediaSelectionListener, and any other value reaches SmileysListener. The listener
    // must be of the matching class, or the cast fails.
    if (action != 0) {
      if (action != 1) {
        SmileysListener.a((SmileysListener) listener);
      } else {
        MediaSelectionListener.a((MediaSelectionListener) listener);
      }
    } else {
      GifsListener.b((GifsListener) listener);
    }
  }
}
