// Stand-in for the Crisp SDK's ComposeFragment event listener (unserved chat SDK).
package im.crisp.client.internal.media;

import android.app.Activity;

/**
 * Event listener for ComposeFragment: the connection state enables the input, a session or theme change restyles it.
 */
class ComposeListener implements im.crisp.client.internal.bus.EventBus.EventListener {
  final ComposeFragment fragment;

  ComposeListener(ComposeFragment fragment) {
    this.fragment = fragment;
  }

  public static void a(ComposeListener listener) {
    ComposeFragment.y(listener.fragment);
  }

  public static void b(ComposeListener listener) {
    ComposeFragment.B(listener.fragment);
  }

  public static void c(ComposeListener listener, im.crisp.client.internal.socket.Visitor visitor) {
    ComposeFragment.B(listener.fragment);
  }

  public static void d(ComposeListener listener) {
    ComposeFragment.B(listener.fragment);
  }

  public static void e(ComposeListener listener, im.crisp.client.internal.util.ThemeEvent theme) {
    ComposeFragment.F(listener.fragment);
  }

  public static void f(ComposeListener listener) {
    ComposeFragment.F(listener.fragment);
  }

  private void post(Runnable runnable) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(runnable);
  }

  /** After the panel toggled (ChatFragment first), the smiley toggle follows it. */
  @Override
  public void onNetwork(boolean offline) {
    android.view.View view = fragment.getView();
    if (view != null) view.post(() -> ComposeFragment.H(fragment));
  }

  @Override
  public void onConnected() {
    post(new ComposeListenerRunnable(this, 0));
  }

  @Override
  public void onDisconnected() {
    post(new ComposeListenerRunnable(this, 1));
  }

  @Override
  public void onSession(im.crisp.client.internal.socket.Session session) {
    post(new ComposeListenerRunnable(this, 2));
  }

  @Override
  public void onReset() {
    post(new ComposeListenerRunnable(this, 3));
  }

  @Override
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent theme) {
    post(new EventRunnable(this, theme, 3));
  }

  @Override
  public void onVisitor(im.crisp.client.internal.socket.Visitor visitor) {
    post(new EventRunnable(this, visitor, 4));
  }
}
