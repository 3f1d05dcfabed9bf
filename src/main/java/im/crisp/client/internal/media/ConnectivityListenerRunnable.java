/*
 * Lets either offline banner update on a ConnectivityListener be handed off as a Runnable, with
 * the code fixed at construction choosing which one.
 */
package im.crisp.client.internal.media;

/**
 * Code 0 calls ConnectivityListener.hideOfflineBanner. Every other value calls ConnectivityListener.showOfflineBanner.
 */
public final class ConnectivityListenerRunnable implements Runnable {
  public final int code;
  public final ConnectivityListener connectivityListener;

  public ConnectivityListenerRunnable(ConnectivityListener connectivityListener, int code) {
    this.code = code;
    this.connectivityListener = connectivityListener;
  }

  @Override
  public final void run() {
    int action = code;
    ConnectivityListener target = connectivityListener;
    switch (action) {
      case 0:
        ConnectivityListener.hideOfflineBanner(target);
        return;
      // Negative and large codes both land here, so any nonzero code shows the banner.
      default:
        ConnectivityListener.showOfflineBanner(target);
        return;
    }
  }
}
