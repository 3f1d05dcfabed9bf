package im.crisp.client.internal.t;

/**
 * The code selects which a_2$a static bridge receives target. Codes 0 to 3 are explicit, and any
 * other value reaches c.
 */
public final class n_2 implements Runnable {
  public final int d;
  public final a_2$a e;

  public n_2(a_2$a e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    a_2$a target = e;
    switch (action) {
      case 0:
        a_2$a.b(target);
        return;
      case 1:
        a_2$a.l(target);
        return;
      case 2:
        a_2$a.h(target);
        return;
      case 3:
        a_2$a.m(target);
        return;
      default:
        a_2$a.c(target);
        return;
    }
  }
}
