// Stand-in for sing-box's libbox (VPN core, unserved): a client of the running command server.
package io.nekohasekai.libbox;

import java.util.List;

public final class CommandClient {
    /** Tests the members of the group with this tag on the running core. */
    public void urlTest(String groupTag) throws Exception {
        service().urlTest(groupTag);
    }

    /** The running core's selector/urltest outbounds. */
    public List<OutboundGroup> groups() {
        return service().groups;
    }

    private static BoxService service() {
        CommandServer server = CommandServer.running;
        BoxService service = server == null ? null : server.service;
        if (service == null) {
            throw new IllegalStateException("command server not running");
        }
        return service;
    }
}
