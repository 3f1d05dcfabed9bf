package im.crisp.client.internal.t;

import im.crisp.client.internal.media.ChatFragment;

/**
 * The code selects which ChatFragment.ChatListener static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class m_2 implements Runnable {
  public final int d;
  public final ChatFragment e;

  public m_2(ChatFragment e, int d) {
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
