/*
 * Routes several unrelated jobs through four untyped public fields, whose meaning depends on which
 * constructor built the object or what was assigned to them afterwards. One group of methods keeps
 * expiring exclusions of base URLs and picks one candidate by weighted random draw. Another runs
 * Room delete statements inside transactions. A third turns child media-source and DRM events into
 * parent events with a remapped window index and period id. Others decide a web permission
 * request, back a delegated property and hold emoji font metadata. Each method casts the fields to
 * the types its role expects, so calling a method that belongs to another role fails with a
 * ClassCastException or NullPointerException.
 */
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

import exoplayer.DrmSessionEventListener;
import exoplayer.MediaPeriodId;
import exoplayer.MediaSourceEventListener;
import exoplayer.MediaSourceList;
import exoplayer.MediaSourceList.MediaSourceHolder;

import web.PermissionHolder;
import web.PermissionListener;
import web.PermissionUtils;

public final class EventRouter implements MediaSourceEventListener, DrmSessionEventListener, PermissionListener {
    /**
     * For selectWeighted (mode 4), store maps excluded service locations to expiry times, listener
     * maps excluded priorities to expiry times, session maps group keys to remembered picks, and
     * source holds the Random; other roles reuse the same slots for different types.
     */
    public Object store;
    public Object listener;
    public Object session;
    public Object source;

    /**
     * Mode 4 sets up the expiry maps and Random used by selectWeighted; mode 5 sets up the list
     * and listener used by addAnimator (in a StateListAnimator); any other value builds the
     * constraint solver's Cache (its three pools and 32-slot variable array).
     */
    public EventRouter(int mode) {
        // Modes other than 4 fill only store, leaving listener, session and source null, so any
        // method reading those fields fails on such an instance.
        if (mode != 4) {
            if (mode != 5) {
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
     * Removes every entry whose Long value is at or before now. For example, with now = 100,
     * entries valued 90 and 100 go and one valued 101 stays. Keys are collected first and removed
     * after the loop, because removing from a HashMap while iterating its entry set makes the
     * iterator throw ConcurrentModificationException. Values must be non-null Longs.
     */
    public static void removeExpired(long now, Map map) {
        ArrayList expired = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (((Long) entry.getValue()).longValue() <= now) {
                expired.add(entry.getKey());
            }
        }
        for (int i = 0; i < expired.size(); i++) {
            map.remove(expired.get(i));
        }
    }

    public void addAnimator(int[] states, ValueAnimator valueAnimator) {
        // store must be the StateListAnimator built by mode 5, or this cast fails.
        ((StateListAnimator) this.store).addState(states, valueAnimator);
    }

    public ArrayList filterAvailable(List items) {
        // Expiry values in both maps must use this clock (milliseconds since boot, unaffected by
        // wall-clock changes); exclusions are pruned first so stale ones no longer filter
        // anything.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        removeExpired(elapsedRealtime, (Map) this.store);
        removeExpired(elapsedRealtime, (Map) this.listener);
        ArrayList available = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            // Every item must be a BaseUrl or the cast throws.
            exoplayer.BaseUrl candidate = (exoplayer.BaseUrl) items.get(i);
            // A candidate is dropped if its location is excluded in store or its priority is excluded in
            // listener.
            if (!((Map) this.store).containsKey(candidate.serviceLocation) && !((Map) this.listener).containsKey(candidate.priority)) {
                available.add(candidate);
            }
        }
        // A new list in input order; an empty input, or all candidates excluded, gives an empty
        // list.
        return available;
    }

    public void deleteAll() {
        // In this role store is the database and source the shared delete-all statement;
        // assertNotMainThread throws when called on the main thread unless the database allows
        // main-thread queries.
        RoomDatabase database = (RoomDatabase) this.store;
        database.assertNotMainThread();
        // The statement is acquired before the transaction begins and released in the finally
        // block, so the shared statement is returned for reuse on every path.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.source).acquire();
        database.beginTransaction();
        try {
            // Success is marked only when the delete returns normally; the end and the release run even if
            // it throws.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Ending a transaction that was not marked successful rolls back the delete.
            database.endTransaction();
            ((SharedSQLiteStatement) this.source).release(statement);
        }
    }

    public void deleteByKey(String key) {
        RoomDatabase database = (RoomDatabase) this.store;
        database.assertNotMainThread();
        // Here session holds the keyed delete statement; index 1 binds its first placeholder.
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

    /**
     * Returns false to drop an event. When it returns true, listener and session hold dispatchers
     * for the shifted window index and remapped period, and the caller forwards through them. For
     * example, child window 2 with firstWindowIndexInChild 5 is dispatched as window 7.
     */
    public boolean isWindowValid(int childWindowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId mappedId;
        // A non-null period id must match a period in holder.activeMediaPeriodIds by windowSequenceNumber and is rewritten to carry
        // holder.uid; with no match the event is dropped. A null id passes through unchanged.
        if (mediaPeriodId != null) {
            MediaSourceHolder holder = (MediaSourceHolder) this.store;
            int index = 0;
            while (true) {
                // A linear scan where the first matching window sequence number wins; an empty
                // activeMediaPeriodIds list drops every event that carries a period id.
                if (index >= holder.activeMediaPeriodIds.size()) {
                    mappedId = null;
                    break;
                } else if (holder.activeMediaPeriodIds.get(index).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    // The new period uid pairs the holder's uid with the child's original
                    // periodUid.
                    mappedId = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid));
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
        // The incoming window index is shifted by holder.firstWindowIndexInChild.
        int windowIndex = childWindowIndex + ((MediaSourceHolder) this.store).firstWindowIndexInChild;
        MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.listener;
        // A dispatcher is rebuilt only when the window index or period differs from the cached
        // one, so repeated events for the same period reuse it; the new one shares the parent's
        // listenerAndHandlers and uses a media time offset of 0.
        if (dispatcher.windowIndex != windowIndex || !Objects.equals(dispatcher.mediaPeriodId, mediaPeriodId)) {
            MediaSourceEventListener.EventDispatcher parentDispatcher = ((MediaSourceList) this.source).mediaSourceEventDispatcher;
            this.listener = new MediaSourceEventListener.EventDispatcher(parentDispatcher.listenerAndHandlers, windowIndex, mediaPeriodId, 0L);
        }
        DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) this.session;
        // The DRM dispatcher is checked and rebuilt separately, so the two caches can be refreshed
        // independently.
        if (drmDispatcher.windowIndex != windowIndex || !Objects.equals(drmDispatcher.mediaPeriodId, mediaPeriodId)) {
            DrmSessionEventListener.EventDispatcher parentDrmDispatcher = ((MediaSourceList) this.source).drmEventDispatcher;
            this.session = new DrmSessionEventListener.EventDispatcher(parentDrmDispatcher.listenerAndHandlers, windowIndex, mediaPeriodId);
        }
        return true;
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, exoplayer.MediaLoadData mediaLoadData) {
        // Load and format callbacks follow one pattern: remap through isWindowValid, then forward
        // to the dispatcher in listener, read after the call because it may just have been
        // replaced.
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.listener).upstreamDiscarded(mediaLoadData);
        }
    }

    @Override
    public final void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId) {
        // DRM callbacks use the same check but forward through the dispatcher held in session.
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.session).drmKeysRestored();
        }
    }

    @Override
    public final void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.session).drmSessionReleased();
        }
    }

    @Override
    public final void onDrmKeysRemoved(int windowIndex, MediaPeriodId mediaPeriodId) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.session).drmKeysRemoved();
        }
    }

    @Override
    public final void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.session).drmKeysLoaded();
        }
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
        // The acquired state value is passed through unchanged.
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.session).drmSessionAcquired(state);
        }
    }

    @Override
    public final void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((DrmSessionEventListener.EventDispatcher) this.session).drmSessionManagerError(error);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, exoplayer.MediaLoadData mediaLoadData) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.listener).downstreamFormatChanged(mediaLoadData);
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, exoplayer.LoadEventInfo loadEventInfo, exoplayer.MediaLoadData mediaLoadData) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.listener).loadCanceled(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, exoplayer.LoadEventInfo loadEventInfo, exoplayer.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // The error and wasCanceled flag are forwarded as received.
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.listener).loadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, exoplayer.LoadEventInfo loadEventInfo, exoplayer.MediaLoadData mediaLoadData) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.listener).loadCompleted(loadEventInfo, mediaLoadData);
        }
    }

    @Override // web.PermissionListener
    public void onPermissionResult(String[] permissions, Bundle bundle) {
        // In this role store lists the required Android permissions, source supplies the context,
        // listener is the WebView PermissionRequest and session the resources to grant. The
        // request is granted only when no required permission is missing; the permissions and
        // bundle arguments are not read.
        if (PermissionUtils.getMissingPermissions(((PermissionHolder) this.source).context, (String[]) ((List) this.store).toArray(new String[0])).isEmpty()) {
            ((PermissionRequest) this.listener).grant((String[]) this.session);
        } else {
            ((PermissionRequest) this.listener).deny();
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, exoplayer.LoadEventInfo loadEventInfo, exoplayer.MediaLoadData mediaLoadData) {
        if (isWindowValid(windowIndex, mediaPeriodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.listener).loadStarted(loadEventInfo, mediaLoadData);
        }
    }

    // Among the entries sharing the first entry's rank, picks one at random by weight and remembers the pick for that group.
    public exoplayer.BaseUrl selectWeighted(List items) {
        Object result;
        // After filtering, zero candidates return null and one returns it directly, without
        // sorting or drawing.
        List candidates = filterAvailable(items);
        if (candidates.size() >= 2) {
            // The walk below treats the leading run of entries with the first entry's priority as
            // the group, so it relies on this sort placing equal priorities together.
            Collections.sort(candidates, new exoplayer.BaseUrlComparator(2));
            ArrayList groupKey = new ArrayList();
            int priority = ((exoplayer.BaseUrl) candidates.get(0)).priority;
            int index = 0;
            while (true) {
                if (index < candidates.size()) {
                    exoplayer.BaseUrl candidate = (exoplayer.BaseUrl) candidates.get(index);
                    if (priority == candidate.priority) {
                        groupKey.add(new Pair(candidate.serviceLocation, candidate.weight));
                        index++;
                        continue;
                    } else if (groupKey.size() == 1) {
                        result = candidates.get(0);
                        break;
                    }
                }
                // A group is identified by its list of (location, weight) pairs, so the same group gets the
                // same remembered pick on later calls.
                exoplayer.BaseUrl selected = (exoplayer.BaseUrl) ((Map) this.session).get(groupKey);
                if (selected == null) {
                    List subList = candidates.subList(0, groupKey.size());
                    int totalWeight = 0;
                    for (int i = 0; i < subList.size(); i++) {
                        totalWeight += ((exoplayer.BaseUrl) subList.get(i)).weight;
                    }
                    // nextInt returns 0 to totalWeight − 1 and throws IllegalArgumentException
                    // when the total is 0 or less. With weights 1 and 3 (total 4), a draw of 0
                    // picks the first entry and draws 1–3 pick the second.
                    int nextInt = ((Random) this.source).nextInt(totalWeight);
                    int cumulative = 0;
                    int pick = 0;
                    while (true) {
                        if (pick >= subList.size()) {
                            // Reached only if the cumulative sum never exceeds the draw; the last
                            // group member is used then.
                            selected = (exoplayer.BaseUrl) Iterables.getLast(subList);
                            break;
                        }
                        selected = (exoplayer.BaseUrl) subList.get(pick);
                        cumulative += selected.weight;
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
            result = Iterables.getFirst(candidates, null);
        }
        return (exoplayer.BaseUrl) result;
    }

    /**
     * Reads the property by calling the getter in session with the key in store and a value
     * freshly produced by the function in listener. A null result makes checkNotNull throw. The
     * property argument is only null-checked.
     */
    public final Object getValue(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        Object value = ((Function2) this.session).invoke((String) this.store, ((Function0) this.listener).invoke());
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * This no-argument overload does nothing.
     */
    @Override
    public final void onDrmSessionAcquired() {
    }

    /**
     * Passes the key and the new value to the setter in source; the value itself is not
     * null-checked.
     */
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
        // create throws IOException for unreadable font data, in which case no field is assigned.
        MetadataRepo repo = MetadataRepo.create(typeface, font);
        this.source = typeface;
        this.store = repo.getMetadataList();
        this.session = repo;
        this.listener = repo.getEmojiCharArray();
    }

    /**
     * Only defaultValue is null-checked. The getter and setter are stored as KFunction but are
     * invoked as Function2 in getValue and setValue, so they must also implement Function2.
     */
    public EventRouter(String key, Function0 defaultValue, KFunction getter, KFunction setter) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        this.store = key;
        this.listener = defaultValue;
        this.session = getter;
        this.source = setter;
    }

    /**
     * Leaves all four fields null; every instance method dereferences a field, so they must be
     * assigned before any call.
     */
    public EventRouter() {
    }
}
