// Stand-in for the Crisp SDK's GifsFragment event listener (unserved chat SDK).
package im.crisp.client.internal.t;

import android.app.Activity;

import java.util.List;

/**
 * Event listener for d_2: a list of GIF ids refills it, a session restyles it.
 */
class d_2$c implements im.crisp.client.internal.bus.EventBus.EventListener {
  final d_2 fragment;

  d_2$c(d_2 fragment) {
    this.fragment = fragment;
  }

  public static void a(d_2$c listener, List gifs) {
    d_2.a(listener.fragment, gifs);
  }

  public static void b(d_2$c listener) {
    d_2.b(listener.fragment);
  }

  @Override
  public void onIds(List<Long> ids) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new l_2(this, ids, 5));
  }

  @Override
  public void onSession(im.crisp.client.internal.socket.Session session) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new w_2(this, 0));
  }
}
