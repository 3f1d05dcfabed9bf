// Stand-in for the Crisp SDK's merged message runnables (unserved chat SDK).
package im.crisp.client.internal.media;


/**
 * Carries a MessagesListener listener and a message; the code picks the static bridge.
 */
public final class MessagesListenerRunnable implements Runnable {
  public final int d;
  public final MessagesListener e;
  public final im.crisp.client.internal.model.Message f;

  public MessagesListenerRunnable(MessagesListener e, im.crisp.client.internal.model.Message f, int d) {
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  public final void run() {
    switch (d) {
      case 0:
        MessagesListener.f(e, f);
        return;
      case 1:
        MessagesListener.d(e, f);
        return;
      case 2:
        MessagesListener.h(e, f);
        return;
      case 3:
        MessagesListener.g(e, f);
        return;
      case 4:
        MessagesListener.c(e, f);
        return;
      default:
        MessagesListener.a(e, f);
        return;
    }
  }
}
