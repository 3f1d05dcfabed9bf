package im.crisp.client.internal.media;

/**
 * The code selects which ChatFragment.ChatListener static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class ChatFragmentRunnable implements Runnable {
  public final int d;
  public final ChatFragment e;

  public ChatFragmentRunnable(ChatFragment e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void run() {
    int action = d;
    ChatFragment target = e;
    switch (action) {
      case 0:
        ChatFragment.ChatListener.e(target);
        return;
      case 1:
        ChatFragment.ChatListener.g(target);
        return;
      case 2:
        ChatFragment.ChatListener.k(target);
        return;
      default:
        ChatFragment.ChatListener.i(target);
        return;
    }
  }
}
