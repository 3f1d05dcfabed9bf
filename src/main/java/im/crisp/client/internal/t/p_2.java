package im.crisp.client.internal.t;

import im.crisp.client.internal.media.ChatFragment;

/**
 * Code 0 calls ChatFragment.ConnectivityListener.b. Every other value calls ChatFragment.ConnectivityListener.a.
 */
public final class p_2 implements Runnable {
  public final int d;
  public final ChatFragment.ConnectivityListener e;

  public p_2(ChatFragment.ConnectivityListener e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    ChatFragment.ConnectivityListener target = e;
    switch (action) {
      case 0:
        ChatFragment.ConnectivityListener.b(target);
        return;
      default:
        ChatFragment.ConnectivityListener.a(target);
        return;
    }
  }
}
