// Stand-in for the Crisp SDK's ComposeFragment event listener (unserved chat SDK).
package im.crisp.client.internal.t;

import android.app.Activity;

/**
 * Event listener for b_2: the connection state enables the input, a session or theme change restyles it.
 */
class b_2$b implements im.crisp.client.internal.bus.EventBus.EventListener {
  final b_2 fragment;

  b_2$b(b_2 fragment) {
    this.fragment = fragment;
  }

  public static void a(b_2$b listener) {
    b_2.y(listener.fragment);
  }

  public static void b(b_2$b listener) {
    b_2.B(listener.fragment);
  }

  public static void c(b_2$b listener, im.crisp.client.internal.socket.Visitor visitor) {
    b_2.B(listener.fragment);
  }

  public static void d(b_2$b listener) {
    b_2.B(listener.fragment);
  }

  public static void e(b_2$b listener, im.crisp.client.internal.util.ThemeEvent theme) {
    b_2.F(listener.fragment);
  }

  public static void f(b_2$b listener) {
    b_2.F(listener.fragment);
  }

  private void post(Runnable runnable) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(runnable);
  }

  /** After the panel toggled (ChatFragment first), the smiley toggle follows it. */
  @Override
  public void onNetwork(boolean offline) {
    android.view.View view = fragment.getView();
    if (view != null) view.post(() -> b_2.H(fragment));
  }

  @Override
  public void onConnected() {
    post(new u_2(this, 0));
  }

  @Override
  public void onDisconnected() {
    post(new u_2(this, 1));
  }

  @Override
  public void onSession(im.crisp.client.internal.socket.Session session) {
    post(new u_2(this, 2));
  }

  @Override
  public void onReset() {
    post(new u_2(this, 3));
  }

  @Override
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent theme) {
    post(new l_2(this, theme, 3));
  }

  @Override
  public void onVisitor(im.crisp.client.internal.socket.Visitor visitor) {
    post(new l_2(this, visitor, 4));
  }
}
