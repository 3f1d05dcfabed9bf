package app.media.events;

import android.view.View;
import android.widget.ScrollView;

/**
 * View binding of activity_debug: the ScrollView root and its scan button.
 */
public final class DebugBinding {

    public final ScrollView root;
    public final int kind;
    public final View scanVpnButton;

    public DebugBinding(ScrollView root, int kind, View scanVpnButton) {
        this.root = root;
        this.kind = kind;
        this.scanVpnButton = scanVpnButton;
    }
}
