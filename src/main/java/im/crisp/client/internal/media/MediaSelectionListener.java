package im.crisp.client.internal.media;

import android.app.Activity;

import java.util.List;

/**
 * Event listener for MediaSelectionFragment. Only two events do anything here; the rest are ignored.
 */
class MediaSelectionListener implements im.crisp.client.internal.bus.EventBus.EventListener {
  final MediaSelectionFragment fragment;

  public MediaSelectionListener(MediaSelectionFragment fragment) {
    this.fragment = fragment;
  }

  public static void applyTheme(MediaSelectionListener listener) {
    listener.applyTheme();
  }

  @Override
  public void onConnecting() {
    // Empty implementation
  }

  @Override
  public void onConnected() {
    // Empty implementation
  }

  @Override
  public void onDisconnected() {
    // Empty implementation
  }

  @Override
  public void onReset() {
    // Empty implementation
  }

  @Override
  public void onNetwork(boolean offline) {
    // Empty implementation
  }

  @Override
  public void onIds(List<Long> eventIDs) {
    // Empty implementation
  }

  @Override
  public void onMessageReceived(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void onMessageFailed(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void onMessageRead(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void onMessageSent(im.crisp.client.internal.model.Message messageToSend) {
  }

  @Override
  public void onMessageDelivered(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void onMessageSending(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void onContactType(im.crisp.client.internal.model.Contact.Type type) {
  }

  @Override
  public void onVisitor(im.crisp.client.internal.socket.Visitor event) {
  }

  /**
   * The restyle is posted to the UI thread as ThemeRunnable with code 1. It is dropped when the fragment has
   * no activity.
   */
  @Override
  public void onSession(im.crisp.client.internal.socket.Session event) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new ThemeRunnable(this, 1));
    }
  }

  @Override
  public void onRead(im.crisp.client.internal.socket.Read event) {
  }

  /**
   * Resets to the smileys tab and redraws. Unlike the handler above, this one is not posted, so it
   * runs on the thread that delivers the event.
   */
  @Override
  public void onNotice(im.crisp.client.internal.data.Notice event) {
    MediaSelectionFragment.setTab(fragment, MediaSelectionFragment.Tab.SMILEYS);
    MediaSelectionFragment.updateTabs(fragment);
  }

  @Override
  public void onCompose(im.crisp.client.internal.socket.Compose event) {
  }

  @Override
  public void onError(Throwable error) {
    // Empty implementation
  }

  @Override
  public void onTyping(im.crisp.client.internal.socket.Typing event) {
  }

  @Override
  public void onPresence(im.crisp.client.internal.socket.Presence event) {
  }

  @Override
  public void onAttachment(im.crisp.client.internal.data.Attachment event) {
  }

  @Override
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent theme) {
  }

  /**
   * Reached through the static applyTheme(MediaSelectionListener) bridge, which ThemeRunnable calls.
   */
  private void applyTheme() {
    MediaSelectionFragment.applyTheme(fragment);
  }

}
