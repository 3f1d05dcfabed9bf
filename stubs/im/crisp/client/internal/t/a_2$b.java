// Stand-in for the Crisp SDK's ChatFragment ConnectivityListener (unserved chat SDK).
package im.crisp.client.internal.t;

import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.media.ChatFragment;
import im.crisp.client.internal.network.Connectivity;

/**
 * ChatFragment's ConnectivityListener: shows the offline banner while the device has no network.
 */
public final class a_2$b implements Connectivity.Listener {
  private final ChatFragment self;

  public a_2$b(ChatFragment self) {
    this.self = self;
  }

  @Override
  public void onAvailable() {
    FragmentActivity activity = self.getActivity();
    if (activity != null) activity.runOnUiThread(new p_2(this, 0));
  }

  @Override
  public void onLost() {
    FragmentActivity activity = self.getActivity();
    if (activity != null) activity.runOnUiThread(new p_2(this, 1));
  }

  public static void a(a_2$b listener) {
    ChatFragment.setBannerVisible(listener.self, true);
  }

  public static void b(a_2$b listener) {
    ChatFragment.setBannerVisible(listener.self, false);
  }
}
