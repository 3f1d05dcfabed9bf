// Stand-in (media library receiver target, unserved): handed each received intent.
package intents;

import android.content.Intent;

public interface IntentListener {
    void onIntent(Intent intent);
}
