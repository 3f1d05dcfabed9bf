package im.crisp.client.internal.t;

/**
 * The code selects which b_2$b static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class u_2 implements Runnable {
  public final int d;
  public final b_2$b e;

  public u_2(b_2$b e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    b_2$b target = e;
    switch (action) {
      case 0:
        b_2$b.d(target);
        return;
      case 1:
        b_2$b.a(target);
        return;
      case 2:
        b_2$b.f(target);
        return;
      default:
        b_2$b.b(target);
        return;
    }
  }
}
