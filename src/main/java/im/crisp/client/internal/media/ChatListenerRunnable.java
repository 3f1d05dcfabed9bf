package im.crisp.client.internal.media;

/**
 * The code selects which ChatFragment.ChatListener static bridge receives target. Codes 0 to 3 are explicit, and any
 * other value reaches c.
 */
public final class ChatListenerRunnable implements Runnable {
  public final int d;
  public final ChatFragment.ChatListener e;

  public ChatListenerRunnable(ChatFragment.ChatListener e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    ChatFragment.ChatListener target = e;
    switch (action) {
      case 0:
        ChatFragment.ChatListener.b(target);
        return;
      case 1:
        ChatFragment.ChatListener.l(target);
        return;
      case 2:
        ChatFragment.ChatListener.h(target);
        return;
      case 3:
        ChatFragment.ChatListener.m(target);
        return;
      default:
        ChatFragment.ChatListener.c(target);
        return;
    }
  }
}
