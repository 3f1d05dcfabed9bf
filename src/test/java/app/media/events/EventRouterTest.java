/*
 * Tests EventRouter in several roles, each using its fields store, listener, session and source
 * for different objects: weighted base-URL selection, forwarding media and DRM events with indices
 * shifted into a parent list, answering a WebView permission request, and reading emoji metadata
 * from a font. One test also checks that preference deletes work only off the main thread.
 */
package app.media.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;
import android.webkit.PermissionRequest;

import android.graphics.Typeface;

import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import exoplayer.BaseUrl;
import exoplayer.DrmSessionEventListener;
import exoplayer.LoadEventInfo;
import exoplayer.MediaLoadData;
import exoplayer.MediaPeriodId;
import exoplayer.MediaSourceEventListener;
import exoplayer.MediaSourceList;

@RunWith(RobolectricTestRunner.class)
public class EventRouterTest {
    static BaseUrl url(String u, String location, int priority, int weight) {
        return new BaseUrl(u, location, priority, weight);
    }

    @Test
    public void selectWeightedPicksByWeightAndRemembers() {
        List<BaseUrl> pair = Arrays.asList(url("a", "loc1", 1, 1), url("b", "loc2", 1, 3));
        int picksOfA = 0;
        // Weights 1 and 3 give a one-in-four chance, so about 1000 of 4000 fresh routers pick a,
        // and the 850 to 1150 window allows for random spread. A new router each round keeps the
        // remembered choice checked next out of the count.
        for (int i = 0; i < 4000; i++) {
            if (new EventRouter(4).selectWeighted(pair).url.equals("a")) picksOfA++;
        }
        assertTrue("a picked " + picksOfA + " of 4000", picksOfA > 850 && picksOfA < 1150);
        EventRouter router = new EventRouter(4);
        // Once a router has picked from a list, repeated calls on that same list return that pick
        // instead of drawing again.
        BaseUrl first = router.selectWeighted(pair);
        for (int i = 0; i < 9; i++) assertEquals(first, router.selectWeighted(pair));

        BaseUrl best = url("c", "loc3", 0, 1);
        // The lowest priority value wins before weights count: c with priority 0 beats priorities
        // 1 and 2. An empty list yields null.
        assertEquals(best, router.selectWeighted(Arrays.asList(url("a", "loc1", 2, 1), best, url("b", "loc2", 1, 1))));
        assertNull(router.selectWeighted(Collections.emptyList()));
        // excluded locations and priorities are dropped until they expire
        ((Map) router.store).put("loc1", SystemClock.elapsedRealtime() + 60_000);
        ((Map) router.listener).put(0, SystemClock.elapsedRealtime() + 60_000);
        // With location loc1 and priority 0 excluded until a minute from now, a and c drop out and
        // only b is left.
        assertEquals("b", router.selectWeighted(Arrays.asList(url("a", "loc1", 1, 1), url("b", "loc2", 1, 3), best)).url);
        // A total weight of 0 raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new EventRouter(4).selectWeighted(
                Arrays.asList(url("a", "x", 1, 0), url("b", "y", 1, 0))));
    }

    @Test
    public void mediaEventReachesListenerWithWindowShifted() {
        List<String> heard = new ArrayList<>();
        MediaSourceEventListener media = new MediaSourceEventListener() {
            public void onLoadCompleted(int w, MediaPeriodId id, LoadEventInfo i, MediaLoadData d) { heard.add("completed " + w + " " + id.periodUid); }
            public void onLoadError(int w, MediaPeriodId id, LoadEventInfo i, MediaLoadData d, IOException e, boolean c) { }
            public void onLoadCanceled(int w, MediaPeriodId id, LoadEventInfo i, MediaLoadData d) { }
            public void onLoadStarted(int w, MediaPeriodId id, LoadEventInfo i, MediaLoadData d) { }
            public void onUpstreamDiscarded(int w, MediaPeriodId id, MediaLoadData d) { heard.add("discarded " + w + " " + id.periodUid + " " + id.windowSequenceNumber); }
            public void onDownstreamFormatChanged(int w, MediaPeriodId id, MediaLoadData d) { }
        };
        DrmSessionEventListener drm = new DrmSessionEventListener() {
            public void onDrmKeysRestored(int w, MediaPeriodId id) { heard.add("drm restored " + w + " " + id); }
            public void onDrmSessionManagerError(int w, MediaPeriodId id, Exception e) { heard.add("drm error " + w + " " + e.getMessage()); }
            public void onDrmKeysLoaded(int w, MediaPeriodId id) { } public void onDrmKeysRemoved(int w, MediaPeriodId id) { }
            public void onDrmSessionReleased(int w, MediaPeriodId id) { }
            public void onDrmSessionAcquired(int w, MediaPeriodId id, int s) { } public void onDrmSessionAcquired() { }
        };
        // The holder has one active period, uid period with window sequence 5, and its first
        // window sits at index 2 of the combined list.
        MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder("holder");
        holder.activeMediaPeriodIds.add(new MediaPeriodId("period", 5L));
        holder.firstWindowIndexInChild = 2;
        MediaSourceList list = new MediaSourceList(new MediaSourceEventListener.EventDispatcher(new CopyOnWriteArrayList<>(Collections.singletonList(media)), 0, null, 0L),
                new DrmSessionEventListener.EventDispatcher(new CopyOnWriteArrayList<>(Collections.singletonList(drm)), 0, null));
        // Here store is the holder, listener and session are the two dispatchers that events go on
        // to, and source is the list.
        EventRouter router = new EventRouter();
        router.store = holder;
        router.listener = list.mediaSourceEventDispatcher;
        router.session = list.drmEventDispatcher;
        router.source = list;

        // Events on window 1 of the child reach the listener on window 3 (1 plus
        // firstWindowIndexInChild 2). The period uid arrives wrapped as the pair of holder uid and
        // child period uid.
        router.onUpstreamDiscarded(1, new MediaPeriodId("period", 5L), new MediaLoadData());
        router.onLoadCompleted(1, new MediaPeriodId("period", 5L), new LoadEventInfo(), new MediaLoadData());
        router.onUpstreamDiscarded(1, new MediaPeriodId("period", 9L), new MediaLoadData()); // no such period: dropped
        // A DRM event without a period id is still forwarded: window 0 becomes 2 and the id stays
        // null.
        router.onDrmKeysRestored(0, null);
        router.onDrmSessionManagerError(0, null, new Exception("x"));
        assertEquals(Arrays.asList("discarded 3 " + Pair.create("holder", "period") + " 5",
                "completed 3 " + Pair.create("holder", "period"), "drm restored 2 null", "drm error 2 x"), heard);
    }

    @Test
    public void webPermissionGrantedOnlyWhenNothingIsMissing() {
        List<String> answers = new ArrayList<>();
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://a.test"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("grant " + resources[0]); }
            public void deny() { answers.add("deny"); }
        };
        EventRouter router = new EventRouter();
        // store lists the Android permissions the web resource needs, listener is the page's
        // request, session the resources to grant, and source checks the app's permissions.
        router.store = Collections.singletonList(Manifest.permission.CAMERA);
        router.listener = request;
        router.session = request.getResources();
        router.source = new web.PermissionHolder(RuntimeEnvironment.getApplication());
        // The first result comes while CAMERA is not held, so the request is denied. After
        // Robolectric grants it, the same call grants the requested resources. The callback's own
        // arguments are empty both times, so only the app's granted state differs.
        router.onPermissionResult(new String[0], null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        router.onPermissionResult(new String[0], null);
        assertEquals(Arrays.asList("deny", "grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE), answers);
    }

    @Test
    public void deletesRemoveOneKeyOrEveryRowOffTheMainThread() throws Exception {
        prefs.PreferenceStore store = new prefs.PreferenceStore(androidx.room.Room.databaseBuilder(
                RuntimeEnvironment.getApplication(), us.ixtario.app.database.preference.KeyValueDatabase.class, "deletes.db").build());
        // Room rejects database access on the main thread, so deleteAll there throws
        // IllegalStateException. The rest of the test runs on a single-thread executor.
        assertThrows(IllegalStateException.class, () -> store.deletes.deleteAll());
        assertEquals(Arrays.asList(false, true, false), java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            // PreferenceOperation kind 7 stores each key with itself as value. deleteByKey removes
            // only a, giving false and true, and deleteAll then removes b as well, giving the
            // final false.
            for (String key : new String[]{"a", "b"}) new app.support.PreferenceOperation(store, 7).invoke(key, key);
            store.deletes.deleteByKey("a");
            List<Boolean> present = new ArrayList<>(Arrays.asList(store.entries.find("a") != null, store.entries.find("b") != null));
            store.deletes.deleteAll();
            present.add(store.entries.find("b") != null);
            return present;
        }).get());
    }

    @Test
    public void emojiMetadataOfAFontFillsTheCharArray() throws Exception {
        FlatBufferBuilder fb = new FlatBufferBuilder();
        int[] items = new int[2];
        for (int i = 0; i < 2; i++) {
            int codepoints = MetadataItem.createCodepointsVector(fb, new int[]{0x1F600 + i});
            items[i] = MetadataItem.createMetadataItem(fb, 0xF0000 + i, false, (short) 0, (short) 0, (short) 9, (short) 9, codepoints);
        }
        fb.finish(MetadataList.createMetadataList(fb, 1, MetadataList.createListVector(fb, items), 0));
        byte[] list = fb.sizedByteArray();
        // an OpenType font whose one table, 'meta', maps 'Emji' to the list
        ByteBuffer font = ByteBuffer.allocate(56 + list.length);
        font.putInt(0x10000).putShort((short) 1).put(new byte[6]).putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + list.length)
                .put(new byte[12]).putInt(1).putInt(0x456D6A69).putInt(28).putInt(list.length).put(list).rewind();
        // Built from a typeface and this buffer, the router holds the two-item metadata list in
        // store and the items' ids as chars in listener. Both ids lie above 0xFFFF, so each takes
        // a surrogate pair.
        EventRouter repo = new EventRouter(Typeface.DEFAULT, font);
        assertEquals(2, ((MetadataList) repo.store).listLength());
        assertEquals(new String(Character.toChars(0xF0000)) + new String(Character.toChars(0xF0001)), new String((char[]) repo.listener));
    }
}
