// Stand-in for sing-box's libbox (VPN core, unserved): what the core asks of its host service.
package io.nekohasekai.libbox;

public interface PlatformInterface {
    /** Opens the tun device for a tun inbound and returns its file descriptor. */
    int openTun(String address, int mtu) throws Exception;

    void writeLog(String message);
}
