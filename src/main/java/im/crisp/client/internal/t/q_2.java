package im.crisp.client.internal.t;

/**
 * The code selects a static b_2 bridge. Codes 0 and 1 are explicit, and any other value reaches F.
 */
public final class q_2 implements Runnable {
  public final int d;
  public final b_2 e;

  public q_2(b_2 e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    b_2 target = e;
    switch (action) {
      case 0:
        b_2.B(target);
        return;
      case 1:
        b_2.y(target);
        return;
      default:
        b_2.F(target);
        return;
    }
  }
}
