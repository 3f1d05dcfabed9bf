// Stand-in for sing-box's libbox (VPN core, unserved): one member of an outbound group.
package io.nekohasekai.libbox;

public final class OutboundGroupItem {
    final String tag;
    final String type;
    final String server;
    final int port;
    int urlTestDelay;

    OutboundGroupItem(String tag, String type, String server, int port) {
        this.tag = tag;
        this.type = type;
        this.server = server;
        this.port = port;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    /** Milliseconds of the last test; -1 when unreachable, 0 when never tested. */
    public int getURLTestDelay() {
        return urlTestDelay;
    }
}
