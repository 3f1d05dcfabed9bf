package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import im.crisp.client.internal.core.Engine;
import im.crisp.client.internal.dialog.EmailDialog;
import im.crisp.client.internal.model.Status;
import im.crisp.client.internal.network.ClientConfig;

import java.util.Date;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static final String DIALOG = "im.crisp.client.dialog";
    private ChatServer server;
    private ChatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new ChatServer("{\"reply\":{\"autoReply\":true,\"contacts\":[\"PHONE\"],\"forced\":true}}");
        // No prelude at first: the chat stays behind the email dialog until the service reports presence.
        server.answers.put("/client/website/site1/prelude/", new MockResponse().setResponseCode(404));
        Crisp.configure(RuntimeEnvironment.getApplication(), "site1");
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private View view(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    @Test
    public void configureSetsTheWebsiteId() throws Exception {
        Crisp.configure(activity, "site2");
        assertEquals("site2", ClientConfig.getWebsiteId());
    }

    @Test
    public void chatScreenShowsOnPresenceAndItsAlertFollowsTheFlags() throws Exception {
        View chat = activity.getSupportFragmentManager().findFragmentById(R.id.crisp_fragment_chat_placeholder).requireView();
        assertEquals(View.INVISIBLE, chat.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DIALOG) instanceof EmailDialog);
        server.answer("/client/website/site1/prelude/", ChatServer.PRELUDE);
        im.crisp.client.internal.f.b_2.l().reconnect();
        for (int i = 0; i < 500 && chat.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));
        assertEquals(View.GONE, view(R.id.crisp_alert).getVisibility());

        Engine.getInstance().setPresence(new im.crisp.client.internal.h.c_2(new Status(Status.State.ONLINE, new Date()), true, false));
        assertEquals(activity.getText(R.string.crisp_chat_chat_alerts_email_invalid), ((TextView) view(R.id.crisp_alert)).getText());
        Engine.getInstance().setPresence(new im.crisp.client.internal.h.c_2(new Status(Status.State.DEAD, new Date(new Date().getTime() - 181000)), false, true));
        assertEquals(activity.getText(R.string.crisp_chat_chat_alerts_warn_reply_phone_force), ((TextView) view(R.id.crisp_alert)).getText());
        assertEquals(View.VISIBLE, view(R.id.crisp_banner_status_dead).getVisibility());
        Engine.getInstance().setPresence(new im.crisp.client.internal.h.c_2(new Status(Status.State.ONLINE, new Date()), false, false));
        assertEquals(View.GONE, view(R.id.crisp_alert).getVisibility());
    }

    @Test
    public void smileyToggleOpensTheMediaPanelWhoseTabsSwitchAndBackgroundCloses() {
        view(R.id.crisp_checkbox_compose_smileys).performClick();
        View panel = view(R.id.crisp_fragment_media_selection_placeholder);
        assertEquals(View.VISIBLE, panel.getVisibility());
        CheckBox smileys = (CheckBox) view(R.id.crisp_checkbox_smileys);
        assertTrue(smileys.isChecked());
        assertFalse(smileys.isEnabled());
        assertEquals(View.GONE, view(R.id.crisp_fragment_gifs_placeholder).getVisibility());

        view(R.id.crisp_checkbox_gifs).performClick();
        assertTrue(((CheckBox) view(R.id.crisp_checkbox_gifs)).isChecked());
        assertFalse(smileys.isChecked());
        assertEquals(View.GONE, view(R.id.crisp_fragment_smileys_placeholder).getVisibility());

        view(R.id.crisp_background_media_selection).performClick();
        assertEquals(View.GONE, view(R.id.crisp_fragment_media_selection_placeholder).getVisibility());
    }
}
