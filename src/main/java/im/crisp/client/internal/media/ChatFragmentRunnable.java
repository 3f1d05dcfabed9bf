/*
 * Wraps one ChatFragment and a fixed code so that a choice among four static ChatListener bridges
 * can be handed off as a Runnable; run() reads both final fields and makes exactly one bridge
 * call.
 */
package im.crisp.client.internal.media;

import im.crisp.client.internal.media.ChatFragment.ChatListener;

/**
 * The code selects which ChatListener static bridge receives target. Any value above 2 goes to the
 * default.
 */
public final class ChatFragmentRunnable implements Runnable {
  public final int code;
  public final ChatFragment chatFragment;

  public ChatFragmentRunnable(ChatFragment chatFragment, int code) {
    this.code = code;
    this.chatFragment = chatFragment;
  }

  @Override
  public final void run() {
    int action = code;
    ChatFragment target = chatFragment;
    switch (action) {
      case 0:
        ChatListener.hideGallery(target);
        return;
      case 1:
        ChatListener.toggleMediaSelection(target);
        return;
      case 2:
        ChatListener.hideMediaSelectionOnThemeChange(target);
        return;
      // Negative codes land here as well, so any code outside 0 to 2 ends in
      // hideMediaSelectionOnNotice.
      default:
        ChatListener.hideMediaSelectionOnNotice(target);
        return;
    }
  }
}
