// Stand-in for sing-box's libbox (VPN core, unserved): entry points of the core.
package io.nekohasekai.libbox;

import org.json.JSONObject;

import java.util.Locale;

public final class Libbox {
    private Libbox() {
    }

    /** Parses the JSON configuration; a malformed one throws. */
    public static BoxService newService(String configContent, PlatformInterface platform) throws Exception {
        return new BoxService(new JSONObject(configContent), platform);
    }

    public static CommandServer newCommandServer() {
        return new CommandServer();
    }

    /** A client of the running core's command server. */
    public static CommandClient newStandaloneCommandClient() {
        return new CommandClient();
    }

    public static String proxyDisplayType(String type) {
        switch (type) {
            case "urltest": return "URLTest";
            case "vmess": return "VMess";
            case "vless": return "VLESS";
            case "socks": return "SOCKS";
            case "http": return "HTTP";
            case "wireguard": return "WireGuard";
            case "hysteria2": return "Hysteria2";
            default:
                return type.isEmpty() ? type : type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1);
        }
    }
}
