package im.crisp.client.internal.t;

import android.app.Activity;

import java.util.List;

/**
 * Forwards message events to g_2.a(fragment). Each public handler posts a z_2 or l_2 runnable to
 * the UI thread, and the code in that runnable selects the private handler.
 */
class g_2$a implements im.crisp.client.internal.bus.EventBus.EventListener {
  final g_2 fragment;

  public g_2$a(g_2 fragment) {
    this.fragment = fragment;
  }

  /**
   * These static bridges let the posted runnables reach the private handlers. Their names must
   * match what z_2 and l_2 call.
   */
  public static void a(g_2$a listener, im.crisp.client.internal.model.Message message) {
    listener.k(message);
  }

  public static void b(g_2$a listener, im.crisp.client.internal.model.Contact.Type sessionUpdate) {
    listener.b(sessionUpdate);
  }

  public static void c(g_2$a listener, im.crisp.client.internal.model.Message message) {
    listener.j(message);
  }

  public static void d(g_2$a listener, im.crisp.client.internal.model.Message message) {
    listener.i(message);
  }

  public static void e(g_2$a listener, List eventIDs) {
    listener.b(eventIDs);
  }

  public static void f(g_2$a listener, im.crisp.client.internal.model.Message message) {
    listener.l(message);
  }

  public static void g(g_2$a listener, im.crisp.client.internal.model.Message message) {
    listener.g(message);
  }

  public static void h(g_2$a listener, im.crisp.client.internal.model.Message message) {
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
   * Every posting handler drops the event when the fragment has no activity. The z_2 code must
   * stay in step with z_2's dispatch.
   */
  @Override
  public void onMessageSent(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new z_2(this, message, 1));
    }
  }

  /**
   * Each private handler does nothing while g_2.a(fragment) returns null.
   */
  private void i(im.crisp.client.internal.model.Message message) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).e(message);
    }
  }

  @Override
  public void onMessageReceived(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new z_2(this, message, 4));
    }
  }

  /**
   * This path and h() also call g_2.b(fragment) after the object returned by g_2.a(fragment) has
   * been updated.
   */
  private void j(im.crisp.client.internal.model.Message message) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).a(message);
      g_2.b(fragment);
    }
  }

  @Override
  public void onMessageFailed(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new z_2(this, message, 5));
    }
  }

  private void k(im.crisp.client.internal.model.Message message) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).b(message);
    }
  }

  @Override
  public void onMessageRead(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new z_2(this, message, 0));
    }
  }

  private void l(im.crisp.client.internal.model.Message message) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).d(message);
    }
  }

  @Override
  public void onMessageDelivered(final im.crisp.client.internal.model.Message message) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new z_2(this, message, 3));
    }
  }

  private void g(im.crisp.client.internal.model.Message message) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).c(message);
    }
  }

  @Override
  public void onMessageSending(final im.crisp.client.internal.model.Message messageToSend) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new z_2(this, messageToSend, 2));
    }
  }

  /**
   * Only when g_2.a(fragment) is non-null is the message also passed on to b_2.l().g.
   */
  private void h(im.crisp.client.internal.model.Message messageToSend) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).a(messageToSend);
      g_2.b(fragment);
      im.crisp.client.internal.bus.EventBus.getInstance().sendMessage(messageToSend);
    }
  }

  @Override
  public void onContactType(final im.crisp.client.internal.model.Contact.Type sessionUpdate) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      // l_2 has no case 7, so this falls to its default, which reaches b(sessionUpdate).
      activity.runOnUiThread(new l_2(this, sessionUpdate, 7));
    }
  }

  /**
   * When a() returns -1, the update is dropped. Otherwise scrollToPosition receives the position that was read
   * before the update was applied.
   */
  private void b(final im.crisp.client.internal.model.Contact.Type sessionUpdate) {
    if (g_2.a(fragment) != null) {
      int position = g_2.a(fragment).a();
      if (position != -1) {
        g_2.a(fragment).a(sessionUpdate);
        g_2.c(fragment).scrollToPosition(position);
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
      // l_2 code 6 reaches b(List) through the static e bridge.
      activity.runOnUiThread(new l_2(this, eventIDs, 6));
    }
  }

  private void b(List<Long> eventIDs) {
    if (g_2.a(fragment) != null) {
      g_2.a(fragment).a(eventIDs);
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
