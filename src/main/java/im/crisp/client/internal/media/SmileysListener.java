package im.crisp.client.internal.media;

import android.app.Activity;

import java.util.List;

/**
 * Event listener for SmileysFragment. Only the socket.Session event does anything here.
 */
class SmileysListener implements im.crisp.client.internal.bus.EventBus.EventListener {
  final SmileysFragment fragment;

  public SmileysListener(SmileysFragment fragment) {
    this.fragment = fragment;
  }

  public static void applyTheme(SmileysListener listener) {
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
  public void onMessageSending(im.crisp.client.internal.model.Message messageToSend) {
    // Empty implementation
  }

  @Override
  public void onContactType(im.crisp.client.internal.model.Contact.Type type) {
  }

  @Override
  public void onNotice(im.crisp.client.internal.data.Notice event) {
    // Empty implementation
  }

  /**
   * Posted to the UI thread as ThemeRunnable with code 2. Any code other than 0 and 1 routes to SmileysListener. The
   * event is dropped when the fragment has no activity.
   */
  @Override
  public void onSession(im.crisp.client.internal.socket.Session event) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new ThemeRunnable(this, 2));
    }
  }

  @Override
  public void onRead(im.crisp.client.internal.socket.Read event) {
  }

  @Override
  public void onPresence(im.crisp.client.internal.socket.Presence event) {
    // Empty implementation
  }

  @Override
  public void onVisitor(im.crisp.client.internal.socket.Visitor event) {
    // Empty implementation
  }

  @Override
  public void onError(Throwable e) {
    // Empty implementation
  }

  @Override
  public void onTyping(im.crisp.client.internal.socket.Typing event) {
  }

  @Override
  public void onCompose(im.crisp.client.internal.socket.Compose event) {
  }

  @Override
  public void onAttachment(im.crisp.client.internal.data.Attachment event) {
  }

  @Override
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent theme) {
  }

  @Override
  public void onNetwork(boolean offline) {
    // Empty implementation
  }

  @Override
  public void onIds(List<Long> eventIDs) {
    // Empty implementation
  }

  /**
   * Reached through the static applyTheme(SmileysListener) bridge, which ThemeRunnable calls.
   */
  private void applyTheme() {
    SmileysFragment.applyTheme(fragment);
  }

}
