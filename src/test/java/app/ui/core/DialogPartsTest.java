/*
 * Tests dialog parts under Robolectric. These are the alert controller's button dispatch and
 * EditText search, a list popup's click path, a dialog root view that closes panel 0 on touches
 * outside its bounds, and a message handler that feeds a media codec's input queue. Results posted
 * to the main looper are checked only after the looper is idled.
 */
package app.ui.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import codec.CodecInputEntry;
import codec.CodecInputQueue;
import popup.ListPopupDialog;
import us.ixtario.app.R;

@RunWith(RobolectricTestRunner.class)
public class DialogPartsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonsReachTheirListenersThroughTheHandler() {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        AlertDialogController c = new AlertDialogController(activity, dialog, dialog.getWindow());
        List<Integer> got = new ArrayList<>();
        DialogInterface.OnClickListener l = (d, which) -> {
            assertSame(dialog, d);
            got.add(which);
        };
        c.setButton(DialogInterface.BUTTON_POSITIVE, "OK", l);
        c.setButton(DialogInterface.BUTTON_NEGATIVE, "No", l);
        c.setButton(DialogInterface.BUTTON_NEUTRAL, "Later", l);
        // The button fields are set by hand because no layout is inflated here. The handler
        // matches clicks by identity against these fields.
        c.positiveButton = new Button(activity);
        c.negativeButton = new Button(activity);
        c.neutralButton = new Button(activity);
        dialog.show();
        // Each click reaches its listener only as a posted message, so the list stays empty until
        // the looper is idled below.
        c.buttonHandler.onClick(c.positiveButton);
        c.buttonHandler.onClick(c.negativeButton);
        c.buttonHandler.onClick(c.neutralButton);
        // The listeners get -1, -2 and -3, the DialogInterface button constants, in click order,
        // and the dialog is dismissed afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-1, -2, -3), got);
        assertFalse(dialog.isShowing());
        // Any which value other than the three button constants is rejected.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> c.setButton(5, "?", l));
        assertEquals("Button does not exist", e.getMessage());

        LinearLayout tree = new LinearLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        inner.addView(new EditText(activity));
        tree.addView(inner);
        tree.addView(new TextView(activity));
        // The search descends through nested groups: the EditText sits two levels down, inside a
        // FrameLayout inside a LinearLayout. A lone TextView is not a match.
        assertTrue(AlertDialogController.hasEditText(tree));
        assertFalse(AlertDialogController.hasEditText(new TextView(activity)));
    }

    @Test
    public void listPopupClickSelectsRefiresAndDismisses() {
        ListView list = new ListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c"));
        list.setAdapter(adapter);
        int[] clicked = {-1};
        list.setOnItemClickListener((p, v, position, id) -> clicked[0] = position);
        activity.setContentView(list);
        // The popup shares the list's adapter, so item 1 is "b" in both.
        ListPopupDialog popup = new ListPopupDialog(activity, list);
        popup.setAdapter(adapter);
        popup.show();
        // One click in the popup selects position 1 in the backing list, fires the list's own item
        // listener and dismisses the popup.
        assertTrue(popup.performItemClick(1));
        assertEquals(1, list.getSelectedItemPosition());
        assertEquals(1, clicked[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void touchOutsideTheSlackClosesPanelZero() {
        Object panel = new Object();
        List<Object> closed = new ArrayList<>();
        WindowDelegate delegate = new WindowDelegate() {
            public boolean handleKeyEvent(KeyEvent event) { return false; }
            public Object getPanelState(int featureId) { return featureId == 0 ? panel : null; }
            public void closePanel(Object state, boolean doCallback) { closed.add(state); }
        };
        DialogRootView root = new DialogRootView(delegate, new ContextThemeWrapper(activity, R.style.Theme_App));
        // The root is 300 by 200 px. Under this theme and density a touch at x = 305 still falls
        // in the allowed margin past the right edge.
        root.layout(0, 0, 300, 200);
        // The touch at 305 is not intercepted and closes nothing, while one pixel further at 306
        // is intercepted and closes the state returned for feature 0.
        assertFalse(root.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 305, 10, 0)));
        assertTrue(closed.isEmpty());
        assertTrue(root.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 306, 10, 0)));
        assertEquals(Arrays.asList(panel), closed);
    }

    @Test
    public void codecKindQueuesBuffersAndKeepsTheFirstError() throws Exception {
        // The fake decoder has 64-byte buffers and copies each input buffer straight to its
        // output.
        ShadowMediaCodec.addDecoder("test.decoder", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createByCodecName("test.decoder");
        codec.configure(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 44100, 1), null, null, 0);
        codec.start();
        // The queue and the handler share the codec. Messages posted to the handler act on the
        // queue on the main looper.
        CodecInputQueue queue = new CodecInputQueue(codec);
        DialogMessageHandler handler = new DialogMessageHandler(queue, Looper.getMainLooper());
        CodecInputEntry good = new CodecInputEntry();
        good.index = codec.dequeueInputBuffer(0);
        CodecInputEntry bad = new CodecInputEntry();
        // Both entries name the same dequeued input buffer, so the second queueing of that index
        // makes the codec fail.
        bad.index = good.index;
        handler.obtainMessage(0, good).sendToTarget();
        handler.obtainMessage(0, bad).sendToTarget();
        // The codes 7 and then 2 are sent after both entries, so they are handled once the
        // queueing and its failure are done.
        handler.obtainMessage(7).sendToTarget();
        handler.obtainMessage(2).sendToTarget();
        // Nothing reaches the codec until the main looper runs the four messages in order.
        shadowOf(Looper.getMainLooper()).idle();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The good entry's buffer went through, so the codec reports a format change first and
        // then a filled output buffer.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, codec.dequeueOutputBuffer(info, 0));
        assertTrue(codec.dequeueOutputBuffer(info, 0) >= 0);
        assertTrue(queue.pendingException.get() instanceof MediaCodec.CodecException);
        // The codec failure from the duplicate index is kept in pendingException, and the flush
        // condition is open by the time the messages have run.
        assertTrue(queue.flushCondition.block(0));
        // The pool is static, so both entries stay in it for later tests in the same process.
        assertTrue(CodecInputQueue.pool.contains(good) && CodecInputQueue.pool.contains(bad));
    }
}
