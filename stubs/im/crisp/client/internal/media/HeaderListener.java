// Stand-in for the Crisp SDK's HeaderFragment event listener (unserved chat SDK).
package im.crisp.client.internal.media;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Event listener for HeaderFragment: a session loads the avatar, the connection state dims or lights the header.
 */
class HeaderListener implements im.crisp.client.internal.bus.EventBus.EventListener {
  final HeaderFragment fragment;

  HeaderListener(HeaderFragment fragment) {
    this.fragment = fragment;
  }

  public static void a(HeaderListener listener, Activity activity) {
    HeaderFragment.a(listener.fragment, false);
  }

  public static void b(HeaderListener listener, Activity activity) {
    HeaderFragment.a(listener.fragment, true);
  }

  public static void c(HeaderListener listener, Activity activity) {
    HeaderFragment.a(listener.fragment);
  }

  private void post(int code) {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new HeaderListenerRunnable(this, activity, code));
  }

  @Override
  public void onSession(im.crisp.client.internal.socket.Session session) {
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
