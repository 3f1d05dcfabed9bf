// Stand-in for the Crisp SDK's Channels (unserved chat SDK).
package im.crisp.client.internal.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The ways to reach the website besides the chat.
 */
public final class Channels {
    public enum ChannelType {
        HELPDESK,
        EMAIL,
        PHONE
    }

    public static final class Channel {
        private final ChannelType type;
        private final int iconResource;
        private final String uri;

        public Channel(ChannelType type, int iconResource, String uri) {
            this.type = type;
            this.iconResource = iconResource;
            this.uri = uri;
        }

        public ChannelType getType() {
            return type;
        }

        public int getIconResource() {
            return iconResource;
        }

        public void open(Activity activity) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }
}
