// Stand-in for the Crisp chat service (unserved chat SDK and server): loads the website prelude and settings,
// opens the session from them and relays presence, GIFs and messages between the chat server and the EventBus.
package im.crisp.client.internal.core;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.json.GsonProvider;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.network.ClientConfig;
import im.crisp.client.internal.settings.SettingsLoader;
import im.crisp.client.internal.socket.Presence;
import im.crisp.client.internal.socket.Session;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Engine {
    private static final Engine instance = new Engine();

    private volatile Session session;
    private volatile Presence presence;
    /** The website on the chat server: the settings' location + website/<id>/ (null until connected). */
    private volatile HttpUrl site;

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
     * Loads the prelude and settings, opens the session, then asks the chat server for the
     * operators' presence.
     */
    public void connect() {
        final EventBus bus = EventBus.getInstance();
        bus.emit(EventBus.EventListener::onConnecting);
        SettingsLoader.loadPrelude(new SettingsLoader.SettingsCallback() {
            @Override
            public void onSettingsLoaded(Settings settings) {
                SessionManager.getInstance().setSession(new im.crisp.client.internal.model.Session(new Date().getTime()));
                session = new Session(settings.reply != null ? settings.reply : new Session.ReplyPolicy(),
                        settings.banner);
                site = HttpUrl.get(settings.location.toString()).resolve("website/" + settings.websiteId + "/");
                bus.emit(EventBus.EventListener::onConnected);
                bus.emit(l -> l.onSession(session));
                request("presence/", null, body -> {
                    if (body != null) setPresence(GsonProvider.getGson().fromJson(body, Presence.class));
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                bus.emit(l -> l.onError(throwable));
            }
        });
    }

    /**
     * Asks the chat server for the GIF list; the bus gets it as the List<Long> event.
     */
    public void gifs() {
        request("gifs/", null, body -> {
            if (body != null) {
                List<Long> ids = GsonProvider.getGson().fromJson(body, new com.google.gson.reflect.TypeToken<List<Long>>() { }.getType());
                EventBus.getInstance().emit(l -> l.onIds(ids));
            }
        });
    }

    /**
     * A presence the chat server reported.
     */
    public void setPresence(Presence presence) {
        this.presence = presence;
        EventBus.getInstance().emit(l -> l.onPresence(presence));
    }

    /**
     * Posts the message to the chat server; the bus is told sent on a 2xx answer, failed otherwise.
     */
    public void send(Message message) {
        RequestBody json = RequestBody.create(GsonProvider.getGson().toJson(message), MediaType.get("application/json"));
        request("message/", json, body -> EventBus.getInstance().emit(body != null ? l -> l.onMessageSent(message) : l -> l.onMessageFailed(message)));
    }

    private interface Answer {
        void on(String body);
    }

    /** GET (or POST the body) path under the site; the answer gets the body of a 2xx answer, else null. */
    private void request(String path, RequestBody body, Answer answer) {
        HttpUrl site = this.site;
        if (site == null) {
            answer.on(null);
            return;
        }
        Request.Builder request = new Request.Builder().url(site.resolve(path));
        if (body != null) request.post(body);
        ClientConfig.getHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.on(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    answer.on(r.isSuccessful() ? r.body().string() : null);
                }
            }
        });
    }
}
