// Stand-in for the Crisp chat service (unserved chat SDK and server): loads the website prelude and settings,
// opens the session from them and relays presence and messages to the EventBus listeners.
package im.crisp.client.internal.core;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.model.Banner;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.model.Status;
import im.crisp.client.internal.settings.SettingsLoader;
import im.crisp.client.internal.socket.Presence;
import im.crisp.client.internal.socket.Session;

import java.util.Date;

public final class Engine {
    private static final Engine instance = new Engine();

    private volatile Session session;
    private volatile Presence presence;

    public static Engine getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public Presence getPresence() {
        return presence;
    }

    /**
     * Loads the prelude and settings, then opens the session and reports the operators online.
     */
    public void connect() {
        final EventBus bus = EventBus.getInstance();
        bus.emit(EventBus.EventListener::onConnecting);
        SettingsLoader.loadPrelude(new SettingsLoader.SettingsCallback() {
            @Override
            public void onSettingsLoaded(Settings settings) {
                SessionManager.getInstance().setSession(new im.crisp.client.internal.model.Session(new Date().getTime()));
                session = new Session(settings.reply != null ? settings.reply : new Session.ReplyPolicy(),
                        settings.banner != null ? settings.banner : new Banner());
                bus.emit(EventBus.EventListener::onConnected);
                bus.emit(l -> l.onSession(session));
                setPresence(new Presence(new Status(Status.State.ONLINE, new Date()), false, false));
            }

            @Override
            public void onFailed(Throwable throwable) {
                bus.emit(l -> l.onError(throwable));
            }
        });
    }

    /**
     * A presence report from the socket.
     */
    public void setPresence(Presence presence) {
        this.presence = presence;
        EventBus.getInstance().emit(l -> l.onPresence(presence));
    }

    public void send(Message message) {
        EventBus.getInstance().emit(l -> l.onMessageSent(message));
    }
}
