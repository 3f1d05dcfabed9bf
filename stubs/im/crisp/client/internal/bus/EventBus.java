// Stand-in for the Crisp SDK's EventBus (unserved chat SDK).
package im.crisp.client.internal.bus;

import android.os.Handler;
import android.os.Looper;

import im.crisp.client.internal.core.Engine;
import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.data.Notice;
import im.crisp.client.internal.model.Contact;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.socket.Compose;
import im.crisp.client.internal.socket.Presence;
import im.crisp.client.internal.socket.Read;
import im.crisp.client.internal.socket.Session;
import im.crisp.client.internal.socket.Typing;
import im.crisp.client.internal.socket.Visitor;
import im.crisp.client.internal.util.ThemeEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat event bus: fans the chat events out to the registered listeners, on the main thread.
 */
public final class EventBus {
    /**
     * Chat events; a listener overrides those it handles.
     */
    public interface EventListener {
        default void onConnecting() { }

        default void onConnected() { }

        default void onDisconnected() { }

        default void onReset() { }

        default void onNetwork(boolean offline) { }

        default void onNotice(Notice notice) { }

        default void onAttachment(Attachment attachment) { }

        default void onError(Throwable error) { }

        default void onThemeChange(ThemeEvent theme) { }

        default void onPresence(Presence presence) { }

        default void onSession(Session session) { }

        default void onContactType(Contact.Type type) { }

        default void onMessageReceived(Message message) { }

        default void onMessageSending(Message message) { }

        default void onMessageSent(Message message) { }

        default void onMessageFailed(Message message) { }

        default void onMessageRead(Message message) { }

        default void onMessageDelivered(Message message) { }

        default void onTyping(Typing state) { }

        default void onRead(Read status) { }

        default void onVisitor(Visitor visitor) { }

        default void onCompose(Compose compose) { }

        default void onIds(List<Long> ids) { }
    }

    /**
     * One event, delivered to each listener.
     */
    public interface Event {
        void deliver(EventListener listener);
    }

    private static final EventBus instance = new EventBus();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void emit(Event event) {
        main.post(() -> {
            for (EventListener listener : listeners) event.deliver(listener);
        });
    }

    public void reconnect() {
        Engine.getInstance().connect();
    }

    public void sendContact(Contact.Type type) {
        emit(l -> l.onContactType(type));
    }

    /**
     * Sends the network event; the chat screen toggles its media selection panel on it.
     */
    public void sendNetwork(boolean offline) {
        emit(l -> l.onNetwork(offline));
    }

    /**
     * Sends the message through the Engine.
     */
    public void sendMessage(Message message) {
        Engine.getInstance().send(message);
    }
}
