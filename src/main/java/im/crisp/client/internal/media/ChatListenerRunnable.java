package im.crisp.client.internal.media;

import im.crisp.client.internal.media.ChatFragment.ChatListener;

/**
 * The code selects which ChatListener static bridge receives target. Codes 0 to 3 are explicit, and any
 * other value reaches refreshTheme.
 */
public final class ChatListenerRunnable implements Runnable {
  public final int code;
  public final ChatListener chatListener;

  public ChatListenerRunnable(ChatListener chatListener, int code) {
    this.code = code;
    this.chatListener = chatListener;
  }

  @Override
  public final void run() {
    int action = code;
    ChatListener target = chatListener;
    switch (action) {
      case 0:
        ChatListener.hideOfflineBanner(target);
        return;
      case 1:
        ChatListener.showInfoDialog(target);
        return;
      case 2:
        ChatListener.showView(target);
        return;
      case 3:
        ChatListener.updateAlertBanner(target);
        return;
      default:
        ChatListener.refreshTheme(target);
        return;
    }
  }
}
