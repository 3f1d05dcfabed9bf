// Stand-in for the Crisp SDK's HeaderFragment event listener (unserved chat SDK).
package im.crisp.client.internal.t;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Event listener for e_2: a session loads the avatar, the connection state dims or lights the header.
 */
class e_2$a implements im.crisp.client.internal.bus.EventBus.EventListener {
  final e_2 fragment;

  e_2$a(e_2 fragment) {
    this.fragment = fragment;
  }

  public static void a(e_2$a listener, Activity activity) {
    e_2.a(listener.fragment, false);
  }

  public static void b(e_2$a listener, Activity activity) {
    e_2.a(listener.fragment, true);
  }

  public static void c(e_2$a listener, Activity activity) {
    e_2.a(listener.fragment);
  }

  private void post(int code) {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new x_2(this, activity, code));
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
