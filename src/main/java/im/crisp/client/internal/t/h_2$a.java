package im.crisp.client.internal.t;

import android.app.Activity;

import java.util.List;

/**
 * Event listener for h_2. Only the h.m_2 event does anything here.
 */
class h_2$a implements im.crisp.client.internal.bus.EventBus.EventListener {
  final h_2 fragment;

  public h_2$a(h_2 fragment) {
    this.fragment = fragment;
  }

  public static void a(h_2$a listener) {
    listener.e();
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
  public void onContactType(im.crisp.client.internal.model.Contact.Type sessionUpdate) {
  }

  @Override
  public void onNotice(im.crisp.client.internal.data.Notice event) {
    // Empty implementation
  }

  /**
   * Posted to the UI thread as w_2 with code 2. Any code other than 0 and 1 routes to h_2$a. The
   * event is dropped when the fragment has no activity.
   */
  @Override
  public void onSession(im.crisp.client.internal.socket.Session event) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new w_2(this, 2));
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
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent callingState) {
  }

  @Override
  public void onNetwork(boolean loggedIn) {
    // Empty implementation
  }

  @Override
  public void onIds(List<Long> eventIDs) {
    // Empty implementation
  }

  /**
   * Reached through the static a(h_2$a) bridge, which w_2 calls.
   */
  private void e() {
    h_2.a(fragment);
  }

}
