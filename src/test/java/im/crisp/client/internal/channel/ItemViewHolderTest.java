/*
 * Binds the channel and choice view holders to inflated layouts inside a Robolectric activity and
 * checks what binding sets and what a click does: a channel item opens its URL as a view intent,
 * and a choice item passes the bound Choice to the listener.
 */
package im.crisp.client.internal.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.choice.ChoiceViewHolder;
import im.crisp.client.internal.data.Channels;
import im.crisp.client.internal.model.Picker;
import im.crisp.client.internal.util.RoundDrawable;
import im.crisp.client.internal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemViewHolderTest {
    /**
     * setup() takes the activity through create, start and resume so it can inflate views and
     * start activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void channelItemBindsAndOpensItsChannelOnClick() {
        // Inflated with no parent, so any layout params read below were set by the holder.
        View item = LayoutInflater.from(activity).inflate(R.layout.crisp_item_channel, null);
        new ChannelViewHolder(item).bind(activity,
                new Channels.Channel(Channels.ChannelType.HELPDESK, android.R.drawable.ic_menu_help, "https://help.example/"));
        assertTrue(item.getBackground() instanceof RoundDrawable);
        // 30 dp converted to pixels and truncated to an int.
        assertEquals((int) Utils.dpToPx(30), item.getLayoutParams().width);
        item.performClick();
        // Robolectric records started activities instead of launching them; this takes the one the
        // click started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://help.example/", opened.getDataString());
    }

    @Test
    public void choiceItemShowsItsLabelAndCallsTheListenerOnClick() {
        List<Picker.Choice> clicked = new ArrayList<>();
        TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.crisp_item_choice, null);
        Picker.Choice choice = new Picker.Choice("Yes");
        new ChoiceViewHolder(item, clicked::add).bind(choice);
        assertEquals("Yes", item.getText().toString());
        item.performClick();
        // assertSame checks that the listener receives the very instance that was bound, not an
        // equal copy.
        assertSame(choice, clicked.get(0));
    }
}
