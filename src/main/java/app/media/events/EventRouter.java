package app.media.events;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.webkit.PermissionRequest;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import androidx.constraintlayout.solver.Cache;
import androidx.emoji2.text.MetadataRepo;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.material.internal.StateListAnimator;
import com.google.common.collect.Iterables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;

import x2.q1_2;
import x2.r1_2;

import z3.a0_2;
import z3.f0_2;
import z3.g0_2;

import z6.PermissionHolder;
import z6.PermissionListener;
import z6.PermissionUtils;

public final class EventRouter implements g0_2, b3.t_2, PermissionListener {
    public Object store;
    public Object listener;
    public Object session;
    public Object source;

    /**
     * Mode 4 sets up the expiry maps and Random used by selectWeighted; mode 5 sets up the list
     * and listener used by addAnimator (in a StateListAnimator); any other value builds the
     * constraint solver's Cache (its three pools and 32-slot variable array).
     */
    public EventRouter(int i) {
        if (i != 4) {
            if (i != 5) {
                this.store = new Cache();
                return;
            }
            this.store = new StateListAnimator();
            return;
        }
        this.store = new HashMap();
        this.listener = new HashMap();
        this.session = new HashMap();
        this.source = new Random();
    }

    /**
     * Keys are collected first and removed afterwards so the map is never changed while its entry
     * set is being iterated. An entry whose time equals now counts as expired.
     */
    public static void removeExpired(long now, Map map) {
        ArrayList arrayList = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (((Long) entry.getValue()).longValue() <= now) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            map.remove(arrayList.get(i));
        }
    }

    public void addAnimator(int[] states, ValueAnimator valueAnimator) {
        // store must be the StateListAnimator built by mode 5, or this cast fails.
        ((StateListAnimator) this.store).addState(states, valueAnimator);
    }

    public ArrayList filterAvailable(List items) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Expired exclusions are purged before filtering, so only still-active entries block a
        // candidate.
        removeExpired(elapsedRealtime, (Map) this.store);
        removeExpired(elapsedRealtime, (Map) this.listener);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            d4.b_2 candidate = (d4.b_2) items.get(i);
            // A candidate is dropped if its b is excluded in store or its c is excluded in
            // listener.
            if (!((Map) this.store).containsKey(candidate.b) && !((Map) this.listener).containsKey(candidate.c)) {
                arrayList.add(candidate);
            }
        }
        return arrayList;
    }

    public void deleteAll() {
        RoomDatabase database = (RoomDatabase) this.store;
        database.assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.source).acquire();
        database.beginTransaction();
        try {
            // Marked successful only when the delete returns normally; the transaction is ended and
            // the statement released even if it throws.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            ((SharedSQLiteStatement) this.source).release(statement);
        }
    }

    public void deleteByKey(String key) {
        RoomDatabase database = (RoomDatabase) this.store;
        database.assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.session).acquire();
        // A null key is bound through bindNull instead of bindString.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            ((SharedSQLiteStatement) this.session).release(statement);
        }
    }

    public boolean isWindowValid(int i, a0_2 mediaPeriodId) {
        a0_2 mappedId;
        // A non-null period id must match a period in holder.c by d and is rewritten to carry
        // holder.b; with no match the event is dropped. A null id passes through unchanged.
        if (mediaPeriodId != null) {
            q1_2 holder = (q1_2) this.store;
            int index = 0;
            while (true) {
                if (index >= holder.c.size()) {
                    mappedId = null;
                    break;
                } else if (((a0_2) holder.c.get(index)).d == mediaPeriodId.d) {
                    mappedId = mediaPeriodId.b(Pair.create(holder.b, mediaPeriodId.a));
                    break;
                } else {
                    index++;
                }
            }
            if (mappedId == null) {
                return false;
            }
            mediaPeriodId = mappedId;
        }
        // The incoming window index is shifted by holder.d.
        int windowIndex = i + ((q1_2) this.store).d;
        f0_2 dispatcher = (f0_2) this.listener;
        // Dispatchers are rebuilt only when the window index or period id changes, so repeated
        // events for the same period reuse them.
        if (dispatcher.a != windowIndex || !Objects.equals(dispatcher.b, mediaPeriodId)) {
            f0_2 parentDispatcher = ((r1_2) this.source).f;
            this.listener = new f0_2(parentDispatcher.c, windowIndex, mediaPeriodId, 0L);
        }
        b3.s_2 drmDispatcher = (b3.s_2) this.session;
        if (drmDispatcher.a != windowIndex || !Objects.equals(drmDispatcher.b, mediaPeriodId)) {
            b3.s_2 parentDrmDispatcher = ((r1_2) this.source).g;
            this.session = new b3.s_2(parentDrmDispatcher.c, windowIndex, mediaPeriodId);
        }
        return true;
    }

    /**
     * Every callback below forwards only after isWindowValid accepts the window and period.
     */
    @Override
    public final void n(int i, a0_2 mediaPeriodId, z3.v_2 mediaLoadData) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((f0_2) this.listener).n(mediaLoadData);
        }
    }

    @Override
    public final void h(int i, a0_2 mediaPeriodId) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((b3.s_2) this.session).c();
        }
    }

    @Override
    public final void q(int i, a0_2 mediaPeriodId) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((b3.s_2) this.session).f();
        }
    }

    @Override
    public final void k(int i, a0_2 mediaPeriodId) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((b3.s_2) this.session).b();
        }
    }

    @Override
    public final void i(int i, a0_2 mediaPeriodId) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((b3.s_2) this.session).a();
        }
    }

    @Override
    public final void r(int i, a0_2 mediaPeriodId, int count) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((b3.s_2) this.session).d(count);
        }
    }

    @Override
    public final void l(int i, a0_2 mediaPeriodId, Exception error) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((b3.s_2) this.session).e(error);
        }
    }

    @Override
    public final void o(int i, a0_2 mediaPeriodId, z3.v_2 mediaLoadData) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((f0_2) this.listener).c(mediaLoadData);
        }
    }

    @Override
    public final void e(int i, a0_2 mediaPeriodId, z3.q_2 loadEventInfo, z3.v_2 mediaLoadData) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((f0_2) this.listener).e(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void b(int i, a0_2 mediaPeriodId, z3.q_2 loadEventInfo, z3.v_2 mediaLoadData, IOException error, boolean z) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((f0_2) this.listener).k(loadEventInfo, mediaLoadData, error, z);
        }
    }

    @Override
    public final void a(int i, a0_2 mediaPeriodId, z3.q_2 loadEventInfo, z3.v_2 mediaLoadData) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((f0_2) this.listener).h(loadEventInfo, mediaLoadData);
        }
    }

    @Override // z6.PermissionListener
    public void onPermissionResult(String[] permissions, Bundle bundle) {
        // Grants the array in session only when none of the permissions in store is still missing;
        // otherwise the whole request is denied.
        if (PermissionUtils.getMissingPermissions(((PermissionHolder) this.source).context, (String[]) ((List) this.store).toArray(new String[0])).isEmpty()) {
            ((PermissionRequest) this.listener).grant((String[]) this.session);
        } else {
            ((PermissionRequest) this.listener).deny();
        }
    }

    @Override
    public final void g(int i, a0_2 mediaPeriodId, z3.q_2 loadEventInfo, z3.v_2 mediaLoadData) {
        if (isWindowValid(i, mediaPeriodId)) {
            ((f0_2) this.listener).m(loadEventInfo, mediaLoadData);
        }
    }

    // Among the entries sharing the first entry's rank, picks one at random by weight and remembers the pick for that group.
    public d4.b_2 selectWeighted(List items) {
        Object obj;
        List candidates = filterAvailable(items);
        // With fewer than two candidates there is nothing to weigh.
        if (candidates.size() >= 2) {
            Collections.sort(candidates, new k0.b_2(2));
            ArrayList groupKey = new ArrayList();
            int i = ((d4.b_2) candidates.get(0)).c;
            int index = 0;
            while (true) {
                if (index < candidates.size()) {
                    d4.b_2 candidate = (d4.b_2) candidates.get(index);
                    if (i == candidate.c) {
                        groupKey.add(new Pair(candidate.b, candidate.d));
                        index++;
                        continue;
                    } else if (groupKey.size() == 1) {
                        obj = candidates.get(0);
                        break;
                    }
                }
                // A group is identified by its list of (b, d) pairs, so the same group gets the
                // same remembered pick on later calls.
                d4.b_2 selected = (d4.b_2) ((Map) this.session).get(groupKey);
                if (selected == null) {
                    List subList = candidates.subList(0, groupKey.size());
                    int totalWeight = 0;
                    for (int i4 = 0; i4 < subList.size(); i4++) {
                        totalWeight += ((d4.b_2) subList.get(i4)).d;
                    }
                    // nextInt throws unless totalWeight is positive. Example: weights 1 and 3 give
                    // nextInt(4); 0 picks the first entry, 1 to 3 pick the second.
                    int nextInt = ((Random) this.source).nextInt(totalWeight);
                    int cumulative = 0;
                    int pick = 0;
                    while (true) {
                        if (pick >= subList.size()) {
                            selected = (d4.b_2) Iterables.getLast(subList);
                            break;
                        }
                        selected = (d4.b_2) subList.get(pick);
                        cumulative += selected.d;
                        if (nextInt < cumulative) {
                            break;
                        }
                        pick++;
                    }
                    ((Map) this.session).put(groupKey, selected);
                }
                return selected;
            }
        } else {
            obj = Iterables.getFirst(candidates, null);
        }
        return (d4.b_2) obj;
    }

    public final Object getValue(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The default is produced by invoking listener on every read, not once.
        Object value = ((Function2) this.session).invoke((String) this.store, ((Function0) this.listener).invoke());
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public final void s() {
    }

    public final void setValue(KProperty property, Serializable serializable) {
        Intrinsics.checkNotNullParameter(property, "property");
        ((Function2) this.source).invoke((String) this.store, serializable);
    }

    /**
     * Emoji metadata of a font: emoji2's MetadataRepo reads the font's metadata list, puts every
     * emoji into its trie (session) and keeps two chars per entry in listener, so each entry
     * starts at index i * 2.
     */
    public EventRouter(Typeface typeface, ByteBuffer font) throws IOException {
        MetadataRepo repo = MetadataRepo.create(typeface, font);
        this.source = typeface;
        this.store = repo.getMetadataList();
        this.session = repo;
        this.listener = repo.getEmojiCharArray();
    }

    public EventRouter(String key, Function0 defaultValue, KFunction getter, KFunction setter) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        this.store = key;
        this.listener = defaultValue;
        this.session = getter;
        this.source = setter;
    }

    public EventRouter() {
    }
}
