// Stand-in for the Crisp SDK's GifsFragment event listener (unserved chat SDK).
package im.crisp.client.internal.media;

import android.app.Activity;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.socket.Session;

import java.util.List;

/**
 * Event listener for GifsFragment: a list of GIF ids refills it, a session restyles it.
 */
class GifsListener implements EventBus.EventListener {
  final GifsFragment fragment;

  GifsListener(GifsFragment fragment) {
    this.fragment = fragment;
  }

  public static void showGifs(GifsListener listener, List gifs) {
    GifsFragment.showGifs(listener.fragment, gifs);
  }

  public static void applyTheme(GifsListener listener) {
    GifsFragment.applyTheme(listener.fragment);
  }

  @Override
  public void onIds(List<Long> ids) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new EventRunnable(this, ids, 5));
  }

  @Override
  public void onSession(Session session) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new ThemeRunnable(this, 0));
  }
}
