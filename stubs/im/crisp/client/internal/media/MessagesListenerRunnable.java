// Stand-in for the Crisp SDK's message runnables (unserved chat SDK).
package im.crisp.client.internal.media;

import im.crisp.client.internal.model.Message;

/**
 * Carries a MessagesListener and a message; the code picks the static bridge.
 */
public final class MessagesListenerRunnable implements Runnable {
  public final int code;
  public final MessagesListener listener;
  public final Message message;

  public MessagesListenerRunnable(MessagesListener listener, Message message, int code) {
    this.code = code;
    this.listener = listener;
    this.message = message;
  }

  @Override
  public final void run() {
    switch (code) {
      case 0:
        MessagesListener.updateRead(listener, message);
        return;
      case 1:
        MessagesListener.updateSent(listener, message);
        return;
      case 2:
        MessagesListener.appendSending(listener, message);
        return;
      case 3:
        MessagesListener.updateDelivered(listener, message);
        return;
      case 4:
        MessagesListener.appendReceived(listener, message);
        return;
      default:
        MessagesListener.updateFailed(listener, message);
        return;
    }
  }
}
