// Stand-in for the Crisp SDK's GifsFragment event listener (unserved chat SDK).
package im.crisp.client.internal.media;

import android.app.Activity;

import java.util.List;

/**
 * Event listener for GifsFragment: a list of GIF ids refills it, a session restyles it.
 */
class GifsListener implements im.crisp.client.internal.bus.EventBus.EventListener {
  final GifsFragment fragment;

  GifsListener(GifsFragment fragment) {
    this.fragment = fragment;
  }

  public static void a(GifsListener listener, List gifs) {
    GifsFragment.a(listener.fragment, gifs);
  }

  public static void b(GifsListener listener) {
    GifsFragment.b(listener.fragment);
  }

  @Override
  public void onIds(List<Long> ids) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new EventRunnable(this, ids, 5));
  }

  @Override
  public void onSession(im.crisp.client.internal.socket.Session session) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new ThemeRunnable(this, 0));
  }
}
