package im.crisp.client.internal.media;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Carries a listener and one argument. The code picks the static bridge, and the casts must match
 * what the caller passed, or run() throws ClassCastException.
 */
public final class EventRunnable implements Runnable {
  public final int d;
  public final im.crisp.client.internal.bus.EventBus.EventListener e;
  public final Object f;

  public EventRunnable(
          im.crisp.client.internal.bus.EventBus.EventListener e,
          Object f,
          int d) {
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  public final void run() {
    int action = d;
    Object argument = f;
    im.crisp.client.internal.bus.EventBus.EventListener listener = this.e;
    switch (action) {
      case 0:
        ChatFragment.ChatListener.d((ChatFragment.ChatListener) listener, (Throwable) argument);
        return;
      case 1:
        ChatFragment.ChatListener.a((ChatFragment.ChatListener) listener, (im.crisp.client.internal.data.Attachment) argument);
        return;
      case 2:
        ChatFragment.ChatListener.f((ChatFragment.ChatListener) listener, (FragmentActivity) argument);
        return;
      case 3:
        ComposeListener.e((ComposeListener) listener, (im.crisp.client.internal.util.ThemeEvent) argument);
        return;
      case 4:
        ComposeListener.c((ComposeListener) listener, (im.crisp.client.internal.socket.Visitor) argument);
        return;
      case 5:
        GifsListener.a((GifsListener) listener, (List) argument);
        return;
      // MessagesListener passes 6 with a list of event IDs.
      case 6:
        MessagesListener.e((MessagesListener) listener, (List) argument);
        return;
      // Any code above 6 lands here. MessagesListener passes 7 with a session update.
      default:
        MessagesListener.b((MessagesListener) listener, (im.crisp.client.internal.model.Contact.Type) argument);
        return;
    }
  }
}
