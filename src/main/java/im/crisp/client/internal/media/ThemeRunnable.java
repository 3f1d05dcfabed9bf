package im.crisp.client.internal.media;

public final class ThemeRunnable implements Runnable {
  public final im.crisp.client.internal.bus.EventBus.EventListener eventListener;
  public final int code;

  public ThemeRunnable(
      im.crisp.client.internal.bus.EventBus.EventListener eventListener,
      int code) {
    this.code = code;
    this.eventListener = eventListener;
  }

  @Override
  public final void run() {
    int action = code;
    im.crisp.client.internal.bus.EventBus.EventListener listener = this.eventListener;
    // Code 0 reaches GifsListener, code 1 reaches MediaSelectionListener, and any other value reaches SmileysListener. The listener
    // must be of the matching class, or the cast fails.
    if (action != 0) {
      if (action != 1) {
        SmileysListener.applyTheme((SmileysListener) listener);
      } else {
        MediaSelectionListener.applyTheme((MediaSelectionListener) listener);
      }
    } else {
      GifsListener.applyTheme((GifsListener) listener);
    }
  }
}
