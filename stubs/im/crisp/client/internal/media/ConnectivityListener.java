// Stand-in for the Crisp SDK's ChatFragment ConnectivityListener (unserved chat SDK).
package im.crisp.client.internal.media;

import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.network.Connectivity;

/**
 * ChatFragment's ConnectivityListener: shows the offline banner while the device has no network.
 */
public final class ConnectivityListener implements Connectivity.Listener {
  private final ChatFragment self;

  public ConnectivityListener(ChatFragment self) {
    this.self = self;
  }

  @Override
  public void onAvailable() {
    FragmentActivity activity = self.getActivity();
    if (activity != null) activity.runOnUiThread(new ConnectivityListenerRunnable(this, 0));
  }

  @Override
  public void onLost() {
    FragmentActivity activity = self.getActivity();
    if (activity != null) activity.runOnUiThread(new ConnectivityListenerRunnable(this, 1));
  }

  public static void showOfflineBanner(ConnectivityListener listener) {
    ChatFragment.setBannerVisible(listener.self, true);
  }

  public static void hideOfflineBanner(ConnectivityListener listener) {
    ChatFragment.setBannerVisible(listener.self, false);
  }
}
