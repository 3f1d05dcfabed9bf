package im.crisp.client.internal.t;

public final class w_2 implements Runnable {
  public final im.crisp.client.internal.bus.EventBus.EventListener e;
  public final int d;

  public w_2(
      im.crisp.client.internal.bus.EventBus.EventListener e,
      int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    im.crisp.client.internal.bus.EventBus.EventListener listener = this.e;
    // Code 0 reaches d_2$c, code 1 reaches f_2$a, and any other value reaches h_2$a. The listener
    // must be of the matching class, or the cast fails.
    if (action != 0) {
      if (action != 1) {
        h_2$a.a((h_2$a) listener);
      } else {
        f_2$a.a((f_2$a) listener);
      }
    } else {
      d_2$c.b((d_2$c) listener);
    }
  }
}
