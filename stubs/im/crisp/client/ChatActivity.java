// Stand-in for the Crisp SDK's ChatActivity (unserved chat SDK): the chat screen.
package im.crisp.client;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import im.crisp.client.internal.core.Engine;
import im.crisp.client.internal.media.ChatFragment;

/**
 * The chat screen: hosts the chat fragment and, in the same fragment manager, the gallery container.
 */
public final class ChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_activity_chat);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.crisp_fragment_chat_placeholder, new ChatFragment())
                    .commit();
        }
        // Each creation (also a recreate on a theme change) connects again, so that a presence
        // dismisses the email dialog the chat fragment shows.
        Engine.getInstance().connect();
    }
}
