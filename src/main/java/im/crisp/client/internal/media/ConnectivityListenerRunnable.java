package im.crisp.client.internal.media;

/**
 * Code 0 calls ConnectivityListener.b. Every other value calls ConnectivityListener.a.
 */
public final class ConnectivityListenerRunnable implements Runnable {
  public final int d;
  public final ConnectivityListener e;

  public ConnectivityListenerRunnable(ConnectivityListener e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    ConnectivityListener target = e;
    switch (action) {
      case 0:
        ConnectivityListener.b(target);
        return;
      default:
        ConnectivityListener.a(target);
        return;
    }
  }
}
