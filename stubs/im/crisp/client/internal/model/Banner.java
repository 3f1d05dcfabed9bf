// Stand-in for the Crisp SDK's Banner (unserved chat SDK).
package im.crisp.client.internal.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The banner shown when the operators have been away for long: its action opens the website's link.
 */
public final class Banner {
    public final class Action {
        public void perform(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private String url;

    @NonNull
    public Action getAction() {
        return new Action();
    }
}
