package im.crisp.client.internal.t;

/**
 * The code selects which a_2$a static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class m_2 implements Runnable {
  public final int d;
  public final a_2 e;

  public m_2(a_2 e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    a_2 target = e;
    switch (action) {
      case 0:
        a_2$a.e(target);
        return;
      case 1:
        a_2$a.g(target);
        return;
      case 2:
        a_2$a.k(target);
        return;
      default:
        a_2$a.i(target);
        return;
    }
  }
}
