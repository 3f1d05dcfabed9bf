// Stand-in for the Crisp SDK's EventBus (unserved chat SDK).
package im.crisp.client.internal.f;

import android.os.Handler;
import android.os.Looper;

import im.crisp.client.internal.core.Engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat event bus (EventBus; the code names it and its members by the minifier's letters: l is the
 * instance, a and b add and remove a listener, b(boolean) the network event, g sends a message).
 * Fans the chat events out to the registered listeners, on the main thread.
 */
public final class b_2 {
    /**
     * Chat events (EventListener); a listener overrides those it handles. a() to d(): connecting,
     * connected, disconnected, reset; a() to f() with a message: sent, received, failed, read,
     * delivered, sending; a(x) for every other event, told apart by its type.
     */
    public interface e0_2 {
        default void a() { }

        default void b() { }

        default void c() { }

        default void d() { }

        default void a(boolean offline) { }

        default void a(im.crisp.client.internal.data.Notice notice) { }

        default void a(im.crisp.client.internal.data.Attachment attachment) { }

        default void a(Throwable error) { }

        default void a(im.crisp.client.internal.util.ThemeEvent theme) { }

        default void a(im.crisp.client.internal.socket.Presence presence) { }

        default void a(im.crisp.client.internal.socket.Session session) { }

        default void a(im.crisp.client.internal.model.Contact.Type type) { }

        default void b(im.crisp.client.internal.model.Message message) { }

        default void f(im.crisp.client.internal.model.Message message) { }

        default void a(im.crisp.client.internal.model.Message message) { }

        default void c(im.crisp.client.internal.model.Message message) { }

        default void d(im.crisp.client.internal.model.Message message) { }

        default void e(im.crisp.client.internal.model.Message message) { }

        default void a(im.crisp.client.internal.socket.Typing state) { }

        default void a(im.crisp.client.internal.socket.Read status) { }

        default void a(im.crisp.client.internal.socket.Visitor visitor) { }

        default void a(im.crisp.client.internal.socket.Compose compose) { }

        default void a(List<Long> ids) { }
    }

    /**
     * One event, delivered to each listener.
     */
    public interface Event {
        void deliver(e0_2 listener);
    }

    private static final b_2 instance = new b_2();

    private final List<e0_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static b_2 l() {
        return instance;
    }

    public void a(e0_2 listener) {
        listeners.add(listener);
    }

    public void b(e0_2 listener) {
        listeners.remove(listener);
    }

    public void emit(Event event) {
        main.post(() -> {
            for (e0_2 listener : listeners) event.deliver(listener);
        });
    }

    public void reconnect() {
        Engine.getInstance().connect();
    }

    public void sendContact(im.crisp.client.internal.model.Contact.Type type) {
        emit(l -> l.a(type));
    }

    /**
     * Toggles the media selection panel (the network event).
     */
    public void b(boolean offline) {
        emit(l -> l.a(offline));
    }

    public void g(im.crisp.client.internal.model.Message message) {
        Engine.getInstance().send(message);
    }
}
