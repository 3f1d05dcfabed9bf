package im.crisp.client.internal.t;

/**
 * Code 0 calls a_2$b.b. Every other value calls a_2$b.a.
 */
public final class p_2 implements Runnable {
  public final int d;
  public final a_2$b e;

  public p_2(a_2$b e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    a_2$b target = e;
    switch (action) {
      case 0:
        a_2$b.b(target);
        return;
      default:
        a_2$b.a(target);
        return;
    }
  }
}
