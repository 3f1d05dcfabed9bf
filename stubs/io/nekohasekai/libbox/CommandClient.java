// Stand-in for sing-box's libbox (VPN core, unserved): a client of the running command server.
package io.nekohasekai.libbox;

public final class CommandClient {
    /** Tests the members of the group with this tag on the running core. */
    public void urlTest(String groupTag) throws Exception {
        CommandServer server = CommandServer.running;
        BoxService service = server == null ? null : server.service;
        if (service == null) {
            throw new IllegalStateException("command server not running");
        }
        service.urlTest(groupTag);
    }
}
