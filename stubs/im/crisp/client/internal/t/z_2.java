// Stand-in for the Crisp SDK's merged message runnables (unserved chat SDK).
package im.crisp.client.internal.t;


/**
 * Carries a g_2$a listener and a message; the code picks the static bridge.
 */
public final class z_2 implements Runnable {
  public final int d;
  public final g_2$a e;
  public final im.crisp.client.internal.model.Message f;

  public z_2(g_2$a e, im.crisp.client.internal.model.Message f, int d) {
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  public final void run() {
    switch (d) {
      case 0:
        g_2$a.f(e, f);
        return;
      case 1:
        g_2$a.d(e, f);
        return;
      case 2:
        g_2$a.h(e, f);
        return;
      case 3:
        g_2$a.g(e, f);
        return;
      case 4:
        g_2$a.c(e, f);
        return;
      default:
        g_2$a.a(e, f);
        return;
    }
  }
}
