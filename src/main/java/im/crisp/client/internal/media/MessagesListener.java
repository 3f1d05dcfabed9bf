package im.crisp.client.internal.media;

import android.app.Activity;

import java.util.List;

/**
 * Forwards message events to MessagesFragment.getAdapter(fragment). Each public handler posts a
 * MessagesListenerRunnable or EventRunnable to the UI thread, and the code in that runnable selects
 * the private handler.
 */
class MessagesListener implements im.crisp.client.internal.bus.EventBus.EventListener {
  final MessagesFragment fragment;

  public MessagesListener(MessagesFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * These static bridges let the posted runnables reach the private handlers. Their names must
   * match what MessagesListenerRunnable and EventRunnable call.
   */
  public static void updateFailed(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.updateFailed(message);
  }

  public static void updateContactType(MessagesListener listener, im.crisp.client.internal.model.Contact.Type type) {
    listener.updateContactType(type);
  }

  public static void appendReceived(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.appendReceived(message);
  }

  public static void updateSent(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.updateSent(message);
  }

  public static void updateReadIds(MessagesListener listener, List eventIDs) {
    listener.updateReadIds(eventIDs);
  }

  public static void updateRead(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.updateRead(message);
  }

  public static void updateDelivered(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.updateDelivered(message);
  }

  public static void appendSending(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.appendSending(message);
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

  /**
   * Every posting handler drops the event when the fragment has no activity. The MessagesListenerRunnable code must
   * stay in step with MessagesListenerRunnable's dispatch.
   */
  @Override
  public void onMessageSent(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 1));
    }
  }

  /**
   * Each private handler does nothing while MessagesFragment.getAdapter(fragment) returns null.
   */
  private void updateSent(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).setSent(message);
    }
  }

  @Override
  public void onMessageReceived(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 4));
    }
  }

  /**
   * This path and appendSending() also call MessagesFragment.scrollToEnd(fragment) after the
   * adapter has been updated.
   */
  private void appendReceived(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).add(message);
      MessagesFragment.scrollToEnd(fragment);
    }
  }

  @Override
  public void onMessageFailed(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 5));
    }
  }

  private void updateFailed(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).setFailed(message);
    }
  }

  @Override
  public void onMessageRead(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 0));
    }
  }

  private void updateRead(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).setRead(message);
    }
  }

  @Override
  public void onMessageDelivered(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 3));
    }
  }

  private void updateDelivered(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).setDelivered(message);
    }
  }

  @Override
  public void onMessageSending(final im.crisp.client.internal.model.Message messageToSend) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, messageToSend, 2));
    }
  }

  /**
   * Only when MessagesFragment.getAdapter(fragment) is non-null is the message also passed on to
   * EventBus.sendMessage.
   */
  private void appendSending(im.crisp.client.internal.model.Message messageToSend) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).add(messageToSend);
      MessagesFragment.scrollToEnd(fragment);
      im.crisp.client.internal.bus.EventBus.getInstance().sendMessage(messageToSend);
    }
  }

  @Override
  public void onContactType(final im.crisp.client.internal.model.Contact.Type type) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      // EventRunnable has no case 7, so this falls to its default, which reaches updateContactType(type).
      activity.runOnUiThread(new EventRunnable(this, type, 7));
    }
  }

  /**
   * When getLastPosition() returns -1, the update is dropped. Otherwise scrollToPosition receives the position that was read
   * before the update was applied.
   */
  private void updateContactType(final im.crisp.client.internal.model.Contact.Type type) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      int position = MessagesFragment.getAdapter(fragment).getLastPosition();
      if (position != -1) {
        MessagesFragment.getAdapter(fragment).setContactType(type);
        MessagesFragment.getRecyclerView(fragment).scrollToPosition(position);
      }
    }
  }

  @Override
  public void onNotice(im.crisp.client.internal.data.Notice event) {
    // Empty implementation
  }

  @Override
  public void onIds(final List<Long> eventIDs) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      // EventRunnable code 6 reaches updateReadIds(List) through the static updateReadIds bridge.
      activity.runOnUiThread(new EventRunnable(this, eventIDs, 6));
    }
  }

  private void updateReadIds(List<Long> eventIDs) {
    if (MessagesFragment.getAdapter(fragment) != null) {
      MessagesFragment.getAdapter(fragment).setReadIds(eventIDs);
    }
  }

  @Override
  public void onNetwork(boolean offline) {
    // Empty implementation
  }

  @Override
  public void onAttachment(im.crisp.client.internal.data.Attachment event) {
    // Empty implementation
  }

  @Override
  public void onSession(im.crisp.client.internal.socket.Session event) {
    // Empty implementation
  }

  @Override
  public void onRead(im.crisp.client.internal.socket.Read event) {
    // Empty implementation
  }

  @Override
  public void onCompose(im.crisp.client.internal.socket.Compose event) {
    // Empty implementation
  }

  @Override
  public void onError(Throwable e) {
    // Empty implementation
  }

  @Override
  public void onVisitor(im.crisp.client.internal.socket.Visitor event) {
    // Empty implementation
  }

  @Override
  public void onPresence(im.crisp.client.internal.socket.Presence event) {
    // Empty implementation
  }

  @Override
  public void onTyping(im.crisp.client.internal.socket.Typing event) {
    // Empty implementation
  }

  @Override
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent theme) {
    // Empty implementation
  }

}
