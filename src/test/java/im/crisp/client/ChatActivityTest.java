/*
 * Runs ChatActivity against a local ChatServer whose settings, presence and answers a test can
 * change. Views are read only after the main looper is idled, and waits poll while the server
 * replies on OkHttp threads. The tests cover the email dialog giving way to the chat, status
 * banners and alerts, sending a typed message, and the media selection panel across a recreate.
 * Each test gets a new server, configuration and activity.
 */
package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.dialog.EmailDialog;
import im.crisp.client.internal.media.MediaSelectionFragment;

import java.time.Instant;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static final String DIALOG = "im.crisp.client.dialog";
    /**
     * The JSON is left without its final brace so that each use can close it, either with "}" or
     * with a banner field and "}}".
     */
    private static final String SETTINGS = "{\"reply\":{\"autoReply\":true,\"contacts\":[\"PHONE\"],\"forced\":true}";
    private ChatServer server;
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;

    @Before
    public void setUp() throws Exception {
        // No presence at first (404): the chat stays behind the email dialog until the server reports one.
        server = new ChatServer(SETTINGS + "}");
        // The site id must be configured before the activity is built so that its first connect
        // uses "site1".
        Crisp.configure(RuntimeEnvironment.getApplication(), "site1");
        // setup() takes the activity to resumed, which starts the first connect with no presence
        // available.
        controller = Robolectric.buildActivity(ChatActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private View view(int id) {
        // Pending main-thread work is run first, so the view reflects the latest server answers.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    /** Idles the main looper until the check holds (the server answers on OkHttp's threads). */
    private static void await(Callable<Boolean> check) throws Exception {
        // The loop polls at most 500 times with 10 ms sleeps, about five seconds, and idles the
        // looper each time so replies can reach the views.
        for (int i = 0; i < 500 && !check.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check fails the test if the condition still does not hold when the polling
        // ends.
        assertTrue(check.call());
    }

    /** The server reports this presence from the next connect on; the chat connects again. */
    private void connect(String presence, Callable<Boolean> until) throws Exception {
        // The presence is set before reconnecting, so the new connect sees it.
        server.presence = presence;
        EventBus.getInstance().reconnect();
        await(until);
    }

    private boolean chatShown() {
        // requireView throws if the chat fragment has no view yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.crisp_fragment_chat_placeholder).requireView().getVisibility() == View.VISIBLE;
    }

    @Test
    public void chatScreenShowsOnServerPresenceAndItsBannersFollowIt() throws Exception {
        TextView alert = (TextView) view(R.id.crisp_alert);
        assertFalse(chatShown());
        // With no presence yet, the email dialog is found under its tag while the chat stays
        // hidden.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DIALOG) instanceof EmailDialog);
        // ONLINE with an invalid email shows the chat, removes the dialog, hides the offline
        // banner and shows the email-invalid alert.
        connect("{\"status\":{\"state\":\"ONLINE\"},\"emailInvalid\":true}", this::chatShown);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));
        assertEquals(View.GONE, view(R.id.crisp_banner_offline).getVisibility());
        assertEquals(activity.getText(R.string.crisp_chat_chat_alerts_email_invalid), alert.getText());

        // Dead for 181 s, with a reply warning; the invalid-email alert's click connects again. No banner sent: none shown.
        String warn = activity.getText(R.string.crisp_chat_chat_alerts_warn_reply_phone_force).toString();
        // The date is 181 seconds in the past.
        server.presence = "{\"status\":{\"state\":\"DEAD\",\"date\":\"" + Instant.now().minusSeconds(181) + "\"},\"replyWarning\":true}";
        // The click on the alert connects again and takes up the dead presence already set on the
        // server.
        alert.performClick();
        await(() -> warn.equals(alert.getText().toString()));
        assertEquals(View.GONE, view(R.id.crisp_banner_status_dead).getVisibility());
        // Only after the settings answer carries a banner URL does the dead-status banner show on
        // the next connect.
        server.answer("/client/website/site1/?", SETTINGS + ",\"banner\":{\"url\":\"https://example.com/\"}}");
        connect(server.presence, () -> view(R.id.crisp_banner_status_dead).getVisibility() == View.VISIBLE);
        view(R.id.crisp_banner_status_dead).performClick();
        // The banner click starts an activity for exactly the URL from the settings.
        assertEquals("https://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());

        // Going back ONLINE hides both the alert and the dead banner.
        connect("{\"status\":{\"state\":\"ONLINE\"}}", () -> alert.getVisibility() == View.GONE);
        assertEquals(View.GONE, view(R.id.crisp_banner_status_dead).getVisibility());
    }

    @Test
    public void typedMessageReachesTheChatServer() throws Exception {
        connect("{}", this::chatShown);
        ((EditText) view(R.id.crisp_input_compose)).setText(" hello ");
        // The text entered just above has spaces on both sides. The server must receive it trimmed
        // to "hello".
        view(R.id.crisp_button_compose_send).performClick();
        // The server keeps the messages it receives, and peek checks the first one.
        await(() -> !server.messages.isEmpty() && server.messages.peek().contains("\"text\":\"hello\""));
    }

    @Test
    public void smileyToggleOpensTheMediaPanelWhoseTabsSwitchAndBackgroundCloses() throws Exception {
        connect("{}", this::chatShown);
        // Clicking the compose smiley toggle opens the panel on its smiley tab, which is checked
        // and disabled so it cannot be unchecked while it is active.
        view(R.id.crisp_checkbox_compose_smileys).performClick();
        View panel = view(R.id.crisp_fragment_media_selection_placeholder);
        assertEquals(View.VISIBLE, panel.getVisibility());
        CheckBox smileys = (CheckBox) view(R.id.crisp_checkbox_smileys);
        assertTrue(smileys.isChecked());
        assertFalse(smileys.isEnabled());
        assertEquals(View.GONE, view(R.id.crisp_fragment_gifs_placeholder).getVisibility());

        // Switching to the gifs tab unchecks smileys and hides the smiley placeholder.
        view(R.id.crisp_checkbox_gifs).performClick();
        assertTrue(((CheckBox) view(R.id.crisp_checkbox_gifs)).isChecked());
        assertFalse(smileys.isChecked());
        assertEquals(View.GONE, view(R.id.crisp_fragment_smileys_placeholder).getVisibility());
        ViewGroup gifs = (ViewGroup) ((ViewGroup) view(R.id.crisp_fragment_gifs_placeholder)).getChildAt(0);
        // The gif list is filled from the server asynchronously, so the test waits for its two
        // children. The first child shows "7".
        await(() -> gifs.getChildCount() == 2);
        assertEquals("7", ((TextView) gifs.getChildAt(0)).getText().toString());

        // Closed by its background, the panel stays closed on a tap into the input: the toggle followed it.
        view(R.id.crisp_background_media_selection).performClick();
        // The tap into the input comes after the panel is closed, and the panel must stay closed.
        view(R.id.crisp_input_compose).performClick();
        assertEquals(View.GONE, view(R.id.crisp_fragment_media_selection_placeholder).getVisibility());
        assertFalse(((CheckBox) view(R.id.crisp_checkbox_compose_smileys)).isChecked());

        // Recreated with the panel open, the restored panel is the only one in its container.
        view(R.id.crisp_checkbox_compose_smileys).performClick();
        assertEquals(View.VISIBLE, view(R.id.crisp_fragment_media_selection_placeholder).getVisibility());
        // After recreate, the activity field must point to the new instance for view() to read its
        // views.
        activity = controller.recreate().get();
        assertEquals(View.VISIBLE, view(R.id.crisp_fragment_media_selection_placeholder).getVisibility());
        // Exactly one media selection fragment may exist among the chat fragment's children after
        // the restore.
        assertEquals(1, activity.getSupportFragmentManager().findFragmentById(R.id.crisp_fragment_chat_placeholder)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MediaSelectionFragment).count());
    }
}
