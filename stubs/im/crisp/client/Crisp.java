// Stand-in for the Crisp SDK's entry point (unserved chat SDK): configures the website id of the chat.
package im.crisp.client;

import android.content.Context;

import im.crisp.client.internal.network.ClientConfig;

public final class Crisp {
    public static void configure(Context context, String websiteId) {
        ClientConfig.configure(context.getApplicationContext(), websiteId);
    }
}
