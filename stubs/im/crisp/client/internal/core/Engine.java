// Stand-in for the Crisp chat service (unserved chat SDK and server): loads the website prelude and settings,
// opens the session from them and relays presence and messages to the EventBus (f.b_2) listeners.
package im.crisp.client.internal.core;

import im.crisp.client.internal.model.Banner;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.model.Status;
import im.crisp.client.internal.settings.SettingsLoader;

import java.util.Date;

public final class Engine {
    private static final Engine instance = new Engine();

    private volatile im.crisp.client.internal.h.m_2 session;
    private volatile im.crisp.client.internal.h.c_2 presence;

    public static Engine getInstance() {
        return instance;
    }

    public im.crisp.client.internal.h.m_2 getSession() {
        return session;
    }

    public im.crisp.client.internal.h.c_2 getPresence() {
        return presence;
    }

    /**
     * Loads the prelude and settings, then opens the session and reports the operators online.
     */
    public void connect() {
        final im.crisp.client.internal.f.b_2 bus = im.crisp.client.internal.f.b_2.l();
        bus.emit(im.crisp.client.internal.f.b_2.e0_2::a);
        SettingsLoader.loadPrelude(new SettingsLoader.SettingsCallback() {
            @Override
            public void onSettingsLoaded(Settings settings) {
                SessionManager.getInstance().setSession(new im.crisp.client.internal.model.Session(new Date().getTime()));
                session = new im.crisp.client.internal.h.m_2(settings.reply != null ? settings.reply : new im.crisp.client.internal.h.m_2.ReplyPolicy(),
                        settings.banner != null ? settings.banner : new Banner());
                bus.emit(im.crisp.client.internal.f.b_2.e0_2::b);
                bus.emit(l -> l.a(session));
                setPresence(new im.crisp.client.internal.h.c_2(new Status(Status.State.ONLINE, new Date()), false, false));
            }

            @Override
            public void onFailed(Throwable throwable) {
                bus.emit(l -> l.a(throwable));
            }
        });
    }

    /**
     * A presence report from the socket.
     */
    public void setPresence(im.crisp.client.internal.h.c_2 presence) {
        this.presence = presence;
        im.crisp.client.internal.f.b_2.l().emit(l -> l.a(presence));
    }

    public void send(im.crisp.client.internal.c.b_2 message) {
        im.crisp.client.internal.f.b_2.l().emit(l -> l.a(message));
    }
}
