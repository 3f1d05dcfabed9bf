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

import d4.b_2;
import z3.a0_2;
import z3.q_2;
import z3.v_2;

@RunWith(RobolectricTestRunner.class)
public class EventRouterTest {
    static b_2 url(String u, String location, int priority, int weight) {
        return new b_2(u, location, priority, weight);
    }

    @Test
    public void selectWeightedPicksByWeightAndRemembers() {
        List<b_2> pair = Arrays.asList(url("a", "loc1", 1, 1), url("b", "loc2", 1, 3));
        int picksOfA = 0;
        for (int i = 0; i < 4000; i++) {
            if (new EventRouter(4).selectWeighted(pair).a.equals("a")) picksOfA++;
        }
        assertTrue("a picked " + picksOfA + " of 4000", picksOfA > 850 && picksOfA < 1150);
        EventRouter router = new EventRouter(4);
        b_2 first = router.selectWeighted(pair);
        for (int i = 0; i < 9; i++) assertEquals(first, router.selectWeighted(pair));

        b_2 best = url("c", "loc3", 0, 1);
        assertEquals(best, router.selectWeighted(Arrays.asList(url("a", "loc1", 2, 1), best, url("b", "loc2", 1, 1))));
        assertNull(router.selectWeighted(Collections.emptyList()));
        // excluded locations and priorities are dropped until they expire
        ((Map) router.store).put("loc1", SystemClock.elapsedRealtime() + 60_000);
        ((Map) router.listener).put(0, SystemClock.elapsedRealtime() + 60_000);
        assertEquals("b", router.selectWeighted(Arrays.asList(url("a", "loc1", 1, 1), url("b", "loc2", 1, 3), best)).a);
        assertThrows(IllegalArgumentException.class, () -> new EventRouter(4).selectWeighted(
                Arrays.asList(url("a", "x", 1, 0), url("b", "y", 1, 0))));
    }

    @Test
    public void mediaEventReachesListenerWithWindowShifted() {
        List<String> heard = new ArrayList<>();
        z3.g0_2 media = new z3.g0_2() {
            public void a(int w, a0_2 id, q_2 i, v_2 d) { heard.add("completed " + w + " " + id.a); }
            public void b(int w, a0_2 id, q_2 i, v_2 d, IOException e, boolean c) { }
            public void e(int w, a0_2 id, q_2 i, v_2 d) { }
            public void g(int w, a0_2 id, q_2 i, v_2 d) { }
            public void n(int w, a0_2 id, v_2 d) { heard.add("discarded " + w + " " + id.a + " " + id.d); }
            public void o(int w, a0_2 id, v_2 d) { }
        };
        b3.t_2 drm = new b3.t_2() {
            public void h(int w, a0_2 id) { heard.add("drm loaded " + w + " " + id); }
            public void l(int w, a0_2 id, Exception e) { heard.add("drm error " + w + " " + e.getMessage()); }
            public void i(int w, a0_2 id) { } public void k(int w, a0_2 id) { } public void q(int w, a0_2 id) { }
            public void r(int w, a0_2 id, int s) { } public void s() { }
        };
        x2.q1_2 holder = new x2.q1_2("holder");
        holder.c.add(new a0_2("period", 5L));
        holder.d = 2;
        x2.r1_2 list = new x2.r1_2(new z3.f0_2(new CopyOnWriteArrayList<>(Collections.singletonList(media)), 0, null, 0L),
                new b3.s_2(new CopyOnWriteArrayList<>(Collections.singletonList(drm)), 0, null));
        EventRouter router = new EventRouter();
        router.store = holder;
        router.listener = list.f;
        router.session = list.g;
        router.source = list;

        router.n(1, new a0_2("period", 5L), new v_2());
        router.a(1, new a0_2("period", 5L), new q_2(), new v_2());
        router.n(1, new a0_2("period", 9L), new v_2()); // no such period: dropped
        router.h(0, null);
        router.l(0, null, new Exception("x"));
        assertEquals(Arrays.asList("discarded 3 " + Pair.create("holder", "period") + " 5",
                "completed 3 " + Pair.create("holder", "period"), "drm loaded 2 null", "drm error 2 x"), heard);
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
        router.store = Collections.singletonList(Manifest.permission.CAMERA);
        router.listener = request;
        router.session = request.getResources();
        router.source = new z6.PermissionHolder(RuntimeEnvironment.getApplication());
        router.onPermissionResult(new String[0], null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        router.onPermissionResult(new String[0], null);
        assertEquals(Arrays.asList("deny", "grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE), answers);
    }

    @Test
    public void deletesRemoveOneKeyOrEveryRowOffTheMainThread() throws Exception {
        prefs.PreferenceStore store = new prefs.PreferenceStore(androidx.room.Room.databaseBuilder(
                RuntimeEnvironment.getApplication(), us.ixtario.app.database.preference.KeyValueDatabase.class, "deletes.db").build());
        assertThrows(IllegalStateException.class, () -> store.deletes.deleteAll());
        assertEquals(Arrays.asList(false, true, false), java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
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
        EventRouter repo = new EventRouter(Typeface.DEFAULT, font);
        assertEquals(2, ((MetadataList) repo.store).listLength());
        assertEquals(new String(Character.toChars(0xF0000)) + new String(Character.toChars(0xF0001)), new String((char[]) repo.listener));
    }
}
