/*
 * Exercises two text-input listeners and a share coroutine against a real Robolectric activity.
 * One listener clears a TextInputLayout's error and the other forwards every text change to a
 * Kotlin callback. The share coroutine must start a chooser around a send intent for a content
 * URI.
 */
package app.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * setup() takes the activity through create, start and resume, so views and startActivity
     * behave as they do on screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attachersClearTheErrorAndForwardTheTextOnEachChange() {
        TextInputLayout layout = new TextInputLayout(activity);
        EditText edit = new EditText(activity);
        layout.addView(edit);
        List<Object> texts = new ArrayList<>();
        // Both listeners are added while the EditText is already attached, so they take effect at
        // once.
        layout.addOnEditTextAttachedListener(new ErrorClearingAttacher(layout));
        layout.addOnEditTextAttachedListener(new TextWatcherAttacher(layout, text -> {
            texts.add(text);
            return Unit.INSTANCE;
        }));
        layout.setError("required");
        // The empty first change leaves the error in place, as the next assertion shows, yet it
        // still reaches the text callback.
        edit.setText("");
        assertEquals("required", String.valueOf(layout.getError()));
        edit.setText("a");
        assertNull(layout.getError());
        // The callback saw both changes, the empty one included.
        assertEquals(Arrays.asList("", "a"), texts);
    }

    @Test
    public void shareCoroutineStartsAChooserWithTheStreamAndReadGrant() throws Exception {
        Uri uri = Uri.parse("content://us.ixtario.app.files/profile.json");
        // runBlocking runs the coroutine to completion on this thread, so the chooser has been
        // started before the shadow is queried.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ShareFileCoroutine(activity, uri, null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/octet-stream", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The mask keeps only the read-grant bit, so the check passes whatever other flags the
        // send intent carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
