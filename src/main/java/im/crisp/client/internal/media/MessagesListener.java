package im.crisp.client.internal.media;

import android.app.Activity;

import java.util.List;

/**
 * Forwards message events to MessagesFragment.a(fragment). Each public handler posts a MessagesListenerRunnable or EventRunnable runnable to
 * the UI thread, and the code in that runnable selects the private handler.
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
  public static void a(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.k(message);
  }

  public static void b(MessagesListener listener, im.crisp.client.internal.model.Contact.Type sessionUpdate) {
    listener.b(sessionUpdate);
  }

  public static void c(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.j(message);
  }

  public static void d(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.i(message);
  }

  public static void e(MessagesListener listener, List eventIDs) {
    listener.b(eventIDs);
  }

  public static void f(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.l(message);
  }

  public static void g(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.g(message);
  }

  public static void h(MessagesListener listener, im.crisp.client.internal.model.Message message) {
    listener.h(message);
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
   * Each private handler does nothing while MessagesFragment.a(fragment) returns null.
   */
  private void i(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).e(message);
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
   * This path and h() also call MessagesFragment.b(fragment) after the object returned by MessagesFragment.a(fragment) has
   * been updated.
   */
  private void j(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).a(message);
      MessagesFragment.b(fragment);
    }
  }

  @Override
  public void onMessageFailed(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 5));
    }
  }

  private void k(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).b(message);
    }
  }

  @Override
  public void onMessageRead(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 0));
    }
  }

  private void l(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).d(message);
    }
  }

  @Override
  public void onMessageDelivered(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new MessagesListenerRunnable(this, message, 3));
    }
  }

  private void g(im.crisp.client.internal.model.Message message) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).c(message);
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
   * Only when MessagesFragment.a(fragment) is non-null is the message also passed on to EventBus.getInstance().sendMessage.
   */
  private void h(im.crisp.client.internal.model.Message messageToSend) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).a(messageToSend);
      MessagesFragment.b(fragment);
      im.crisp.client.internal.bus.EventBus.getInstance().sendMessage(messageToSend);
    }
  }

  @Override
  public void onContactType(final im.crisp.client.internal.model.Contact.Type sessionUpdate) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      // EventRunnable has no case 7, so this falls to its default, which reaches b(sessionUpdate).
      activity.runOnUiThread(new EventRunnable(this, sessionUpdate, 7));
    }
  }

  /**
   * When a() returns -1, the update is dropped. Otherwise scrollToPosition receives the position that was read
   * before the update was applied.
   */
  private void b(final im.crisp.client.internal.model.Contact.Type sessionUpdate) {
    if (MessagesFragment.a(fragment) != null) {
      int position = MessagesFragment.a(fragment).a();
      if (position != -1) {
        MessagesFragment.a(fragment).a(sessionUpdate);
        MessagesFragment.c(fragment).scrollToPosition(position);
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
      // EventRunnable code 6 reaches b(List) through the static e bridge.
      activity.runOnUiThread(new EventRunnable(this, eventIDs, 6));
    }
  }

  private void b(List<Long> eventIDs) {
    if (MessagesFragment.a(fragment) != null) {
      MessagesFragment.a(fragment).a(eventIDs);
    }
  }

  @Override
  public void onNetwork(boolean loggedIn) {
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
  public void onThemeChange(im.crisp.client.internal.util.ThemeEvent callingState) {
    // Empty implementation
  }

}
