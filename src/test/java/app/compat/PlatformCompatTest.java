package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.activity.ComponentActivity;
import androidx.emoji2.text.EmojiMetadata;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Protocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlatformCompat compat = new PlatformCompat();

    @Test
    public void emojiConfigHelperBeforeApi19() {
        assertTrue(compat.queryIntentServices(context.getPackageManager(), null).isEmpty());
        assertThrows(IllegalStateException.class, () -> compat.getProviderInfo(null));
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> compat.getSignatures(context.getPackageManager(), "no.such.app"));
    }

    @Test
    public void lifecycleDispatchAndOneReportFragment() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).create().get();
        PlatformCompat.dispatchLifecycleEvent(owner, Lifecycle.Event.ON_START);
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PlatformCompat.registerLifecycleDispatcher(activity);
        PlatformCompat.registerLifecycleDispatcher(activity);
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void deleteSurroundingTextWidensToWholeEmojiSpans() throws Exception {
        Constructor<EmojiMetadata> metadata = EmojiMetadata.class.getDeclaredConstructor(MetadataRepo.class, int.class);
        metadata.setAccessible(true);
        SpannableStringBuilder text = new SpannableStringBuilder("ab\uD83D\uDE00c");
        text.setSpan(new TypefaceEmojiSpan(metadata.newInstance(null, 0)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        BaseInputConnection connection = new BaseInputConnection(new View(context), true);

        Selection.setSelection(text, 4);
        assertTrue(PlatformCompat.deleteSurroundingTextWithEmojis(connection, text, 1, 0, false));
        assertEquals("abc", text.toString());
        // No span in range, a range selection, negative lengths: nothing deleted.
        assertFalse(PlatformCompat.deleteSurroundingTextWithEmojis(connection, text, 1, 0, true));
        Selection.setSelection(text, 0, 2);
        assertFalse(PlatformCompat.deleteSurroundingTextWithEmojis(connection, text, 1, 0, false));
        assertFalse(PlatformCompat.deleteSurroundingTextWithEmojis(connection, text, -1, 0, false));
        assertEquals("abc", text.toString());
    }

    @Test
    public void protocolsDropHttp10AndAreLengthPrefixed() {
        assertFalse(PlatformCompat.isDalvik());
        assertEquals(Arrays.asList("http/1.1", "h2"),
                PlatformCompat.toProtocolNames(Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2)));
        assertArrayEquals("\u0008http/1.1\u0002h2".getBytes(StandardCharsets.US_ASCII),
                PlatformCompat.encodeProtocols(Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2)));
    }

    @Test
    public void restoreSavedStateNeedsParallelLists() {
        Bundle primary = new Bundle();
        primary.putStringArrayList("keys", new ArrayList<>(Arrays.asList("a", "b")));
        primary.putStringArrayList("values", new ArrayList<>(Arrays.asList("1", "2")));
        assertEquals("2", PlatformCompat.restoreSavedState(primary, null).get("b"));

        Bundle backup = new Bundle();
        backup.putString("c", "3");
        assertEquals("3", PlatformCompat.restoreSavedState(null, backup).get("c"));
        assertTrue(PlatformCompat.restoreSavedState(null, null).keys().isEmpty());

        primary.putStringArrayList("values", new ArrayList<>(Arrays.asList("1")));
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> PlatformCompat.restoreSavedState(primary, null));
        assertEquals("Invalid bundle passed as restored state", e.getMessage());
    }
}
