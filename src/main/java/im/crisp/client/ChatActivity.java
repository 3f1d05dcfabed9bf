package im.crisp.client;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The chat screen: hosts the chat fragment and, in the same fragment manager, the gallery container.
 */
public final class ChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_activity_chat);
    }
}
