// Stand-in for the Crisp SDK's HeaderFragment event listener (unserved chat SDK).
package im.crisp.client.internal.media;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.socket.Session;

/**
 * Event listener for HeaderFragment: a session loads the avatar, the connection state dims or lights the header.
 */
class HeaderListener implements EventBus.EventListener {
  final HeaderFragment fragment;

  HeaderListener(HeaderFragment fragment) {
    this.fragment = fragment;
  }

  public static void showDisconnected(HeaderListener listener, Activity activity) {
    HeaderFragment.setConnected(listener.fragment, false);
  }

  public static void showConnected(HeaderListener listener, Activity activity) {
    HeaderFragment.setConnected(listener.fragment, true);
  }

  public static void loadAvatar(HeaderListener listener, Activity activity) {
    HeaderFragment.loadAvatar(listener.fragment);
  }

  private void post(int code) {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new HeaderListenerRunnable(this, activity, code));
  }

  @Override
  public void onSession(Session session) {
    post(0);
  }

  @Override
  public void onConnected() {
    post(1);
  }

  @Override
  public void onDisconnected() {
    post(2);
  }
}
