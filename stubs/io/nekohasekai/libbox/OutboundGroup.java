// Stand-in for sing-box's libbox (VPN core, unserved): a selector/urltest outbound and its members.
package io.nekohasekai.libbox;

import java.util.List;

public final class OutboundGroup {
    final String tag;
    final String type;
    final List<OutboundGroupItem> items;

    OutboundGroup(String tag, String type, List<OutboundGroupItem> items) {
        this.tag = tag;
        this.type = type;
        this.items = items;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public OutboundGroupItemIterator getItems() {
        return new OutboundGroupItemIterator(items);
    }
}
