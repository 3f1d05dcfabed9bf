// Stand-in for sing-box's libbox (VPN core, unserved): a core built from a JSON config; it opens the tun
// through its platform, reports what it starts as log lines, and tests group members by TCP connect time.
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BoxService {
    private final JSONArray inbounds;
    private final Map<String, OutboundGroupItem> outbounds = new LinkedHashMap<>();
    final List<OutboundGroup> groups = new ArrayList<>();
    private final PlatformInterface platform;
    private boolean started;
    private boolean paused;

    BoxService(JSONObject config, PlatformInterface platform) throws Exception {
        this.platform = platform;
        inbounds = config.optJSONArray("inbounds") == null ? new JSONArray() : config.getJSONArray("inbounds");
        JSONArray list = config.optJSONArray("outbounds") == null ? new JSONArray() : config.getJSONArray("outbounds");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            String tag = o.optString("tag", o.getString("type"));
            outbounds.put(tag, new OutboundGroupItem(tag, o.getString("type"), o.optString("server", null), o.optInt("server_port")));
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            JSONArray members = o.optJSONArray("outbounds");
            if (members == null) {
                continue;
            }
            String tag = o.optString("tag", o.getString("type"));
            List<OutboundGroupItem> items = new ArrayList<>();
            for (int m = 0; m < members.length(); m++) {
                OutboundGroupItem item = outbounds.get(members.getString(m));
                if (item == null) {
                    throw new IllegalArgumentException("outbound/" + o.getString("type") + "[" + tag + "]: outbound not found: " + members.getString(m));
                }
                items.add(item);
            }
            groups.add(new OutboundGroup(tag, o.getString("type"), items));
        }
    }

    /**
     * In this stub, start opens the tun through the platform and writes the log lines only; no
     * inbound listens and no outbound carries traffic, unlike sing-box, which starts each inbound
     * and outbound for real.
     */
    public void start() throws Exception {
        long begin = System.currentTimeMillis();
        for (int i = 0; i < inbounds.length(); i++) {
            JSONObject in = inbounds.getJSONObject(i);
            String type = in.getString("type");
            String where = "tun".equals(type)
                    ? "fd " + platform.openTun(in.optString("inet4_address", "172.19.0.1/30"), in.optInt("mtu", 9000))
                    : in.optString("listen", "127.0.0.1") + ":" + in.optInt("listen_port");
            platform.writeLog("INFO inbound/" + type + "[" + in.optString("tag", type) + "]: started at " + where);
        }
        for (OutboundGroupItem o : outbounds.values()) {
            platform.writeLog("INFO outbound/" + o.type + "[" + o.tag + "]: started");
        }
        started = true;
        platform.writeLog("INFO sing-box started (" + (System.currentTimeMillis() - begin) / 1000.0 + "s)");
    }

    public void close() {
        if (started) {
            started = false;
            platform.writeLog("INFO sing-box closed");
        }
    }

    /** Device idle: the core stops its timers until wake. */
    public void sleep() {
        if (started && !paused) {
            paused = true;
            platform.writeLog("INFO service paused");
        }
    }

    public void wake() {
        if (paused) {
            paused = false;
            platform.writeLog("INFO service resumed");
        }
    }

    void urlTest(String groupTag) throws Exception {
        for (OutboundGroup group : groups) {
            if (group.tag.equals(groupTag)) {
                for (OutboundGroupItem item : group.items) {
                    if (item.server == null) {
                        continue;
                    }
                    // This stub times only a direct TCP connect to each member's server, waiting
                    // up to 3 seconds and storing -1 on failure, unlike sing-box, whose URL test
                    // sends an HTTP request through the outbound itself.
                    long begin = System.nanoTime();
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(item.server, item.port), 3000);
                        item.urlTestDelay = (int) Math.max(1, (System.nanoTime() - begin) / 1_000_000);
                    } catch (Exception e) {
                        item.urlTestDelay = -1;
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException("outbound group not found: " + groupTag);
    }
}
