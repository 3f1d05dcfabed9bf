// Stand-in for the Crisp SDK's ComposeFragment event listener (unserved chat SDK).
package im.crisp.client.internal.media;

import android.app.Activity;
import android.view.View;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.socket.Session;
import im.crisp.client.internal.socket.Visitor;
import im.crisp.client.internal.util.ThemeEvent;

/**
 * Event listener for ComposeFragment: the connection state enables the input, a session or theme change restyles it.
 */
class ComposeListener implements EventBus.EventListener {
  final ComposeFragment fragment;

  ComposeListener(ComposeFragment fragment) {
    this.fragment = fragment;
  }

  public static void disableInput(ComposeListener listener) {
    ComposeFragment.disableInput(listener.fragment);
  }

  public static void enableInput(ComposeListener listener) {
    ComposeFragment.enableInput(listener.fragment);
  }

  public static void enableInput(ComposeListener listener, Visitor visitor) {
    ComposeFragment.enableInput(listener.fragment);
  }

  public static void tintSend(ComposeListener listener) {
    ComposeFragment.tintSend(listener.fragment);
  }

  public static void tintSend(ComposeListener listener, ThemeEvent theme) {
    ComposeFragment.tintSend(listener.fragment);
  }

  private void post(Runnable runnable) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(runnable);
  }

  /** After the panel toggled (ChatFragment first), the smiley toggle follows it. */
  @Override
  public void onNetwork(boolean offline) {
    View view = fragment.getView();
    if (view != null) view.post(() -> ComposeFragment.syncSmileysToggle(fragment));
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
  public void onSession(Session session) {
    post(new ComposeListenerRunnable(this, 2));
  }

  @Override
  public void onReset() {
    post(new ComposeListenerRunnable(this, 3));
  }

  @Override
  public void onThemeChange(ThemeEvent theme) {
    post(new EventRunnable(this, theme, 3));
  }

  @Override
  public void onVisitor(Visitor visitor) {
    post(new EventRunnable(this, visitor, 4));
  }
}
