/*
 * Carries one event payload and a code so an EventBus listener can post work to the UI thread,
 * where run() hands the payload to a static bridge on ChatListener, ComposeListener, GifsListener
 * or MessagesListener. The code fixes both the listener cast and the payload cast. A poster must
 * pair each code with a listener of the matching class and a value of the matching type, or the
 * cast throws ClassCastException when the runnable runs.
 */
package im.crisp.client.internal.media;

import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.media.ChatFragment.ChatListener;

import java.util.List;

public final class EventRunnable implements Runnable {
  public final int code;
  public final im.crisp.client.internal.bus.EventBus.EventListener eventListener;
  public final Object value;

  public EventRunnable(
          im.crisp.client.internal.bus.EventBus.EventListener eventListener,
          Object value,
          int code) {
    this.code = code;
    this.eventListener = eventListener;
    this.value = value;
  }

  @Override
  public final void run() {
    int action = code;
    Object argument = value;
    im.crisp.client.internal.bus.EventBus.EventListener listener = this.eventListener;
    // Codes 0 to 2 expect a ChatListener, codes 3 and 4 a ComposeListener, code 5 a GifsListener,
    // and 6 and above a MessagesListener.
    switch (action) {
      case 0:
        ChatListener.showFinishDialog((ChatListener) listener, (Throwable) argument);
        return;
      case 1:
        ChatListener.showGallery((ChatListener) listener, (im.crisp.client.internal.data.Attachment) argument);
        return;
      case 2:
        ChatListener.hideOfflineBannerIfConnected((ChatListener) listener, (FragmentActivity) argument);
        return;
      case 3:
        ComposeListener.tintSend((ComposeListener) listener, (im.crisp.client.internal.util.ThemeEvent) argument);
        return;
      case 4:
        ComposeListener.enableInput((ComposeListener) listener, (im.crisp.client.internal.socket.Visitor) argument);
        return;
      case 5:
        GifsListener.showGifs((GifsListener) listener, (List) argument);
        return;
      // MessagesListener passes 6 with a list of event IDs.
      case 6:
        MessagesListener.updateReadIds((MessagesListener) listener, (List) argument);
        return;
      // Any code above 6 lands here. MessagesListener passes 7 with a contact type.
      default:
        MessagesListener.updateContactType((MessagesListener) listener, (im.crisp.client.internal.model.Contact.Type) argument);
        return;
    }
  }
}
