/*
 * Drives a preference store through PreferenceOperation, whose kind number picks the action. In
 * these calls each odd kind writes a value and the even kind below it reads with a default: 0/1
 * boolean, 2/3 int, 4/5 long, 6/7 string and 8/9 string set. Every store opens the same Room
 * database file, so a fresh store sees what an earlier one wrote. All store work runs through
 * off() on a worker thread.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import androidx.room.Room;

import java.nio.BufferUnderflowException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferenceStore;

import us.ixtario.app.Application;
import us.ixtario.app.database.preference.KeyValueDatabase;

@RunWith(RobolectricTestRunner.class)
public class PreferenceOperationTest {
    /**
     * Room rejects queries on the main thread by default, so the work runs on a new single-thread
     * executor and get() blocks until it ends. A failure inside the work arrives here wrapped in
     * an ExecutionException.
     */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static PreferenceStore newStore() {
        // Every store opens the same "prefs-test.db" file, which is why a second store reads back
        // what the first one wrote.
        return new PreferenceStore(Room.databaseBuilder(Application.app(), KeyValueDatabase.class, "prefs-test.db").build());
    }

    /**
     * The value is the write value for odd kinds and the fallback for even kinds. The result is
     * whatever the read returns.
     */
    static Object op(PreferenceStore store, int kind, String key, Object value) {
        return new PreferenceOperation(store, kind).invoke(key, value);
    }

    @Test
    public void everyKindWritesAndReadsBackAcrossStores() throws Exception {
        // The set holds ASCII, accented and CJK strings, so the stored set must survive non-ASCII
        // encoding. LinkedHashSet keeps its order stable.
        Set<String> items = new LinkedHashSet<>(Arrays.asList("ab", "é", "网"));
        off(() -> {
            PreferenceStore store = newStore();
            op(store, 1, "bool", true);
            op(store, 3, "int", -1);
            op(store, 5, "long", 1L << 40);
            op(store, 7, "string", "vpn");
            op(store, 9, "set", items);
            return null;
        });
        PreferenceStore fresh = newStore();
        // The long getter reading the int entry -1 gives -1L rather than its default. The last
        // element is the type code the store recorded for the string entry, which is 4.
        assertEquals(Arrays.asList(true, -1, -1L, 1L << 40, "vpn", items, 4),
                off(() -> Arrays.asList(op(fresh, 0, "bool", false), op(fresh, 2, "int", 0), op(fresh, 4, "int", 0L),
                        op(fresh, 4, "long", 0L), op(fresh, 6, "string", "x"), op(fresh, 8, "set", null),
                        fresh.entries.find("string").type)));
    }

    @Test
    public void missingNullAndWrongTypedEntries() throws Exception {
        PreferenceStore store = newStore();
        Set<String> fallback = Collections.singleton("d");
        // With no "none" entry, each getter returns exactly the default it was given.
        assertEquals(Arrays.asList(true, 7, 7L, "d", fallback), off(() -> Arrays.asList(op(store, 0, "none", true),
                op(store, 2, "none", 7), op(store, 4, "none", 7L), op(store, 6, "none", "d"), op(store, 8, "none", fallback))));

        // a null string or set removes the key
        assertNull(off(() -> { op(store, 7, "s", "v"); op(store, 7, "s", null); return store.entries.find("s"); }));
        // Writing null through the set kind deletes the key, just as the string kind does above
        // it.
        assertNull(off(() -> { op(store, 9, "t", fallback); op(store, 9, "t", null); return store.entries.find("t"); }));
        // an empty set is stored as an empty entry
        assertEquals(Collections.emptySet(), off(() -> { op(store, 9, "e", Collections.emptySet()); return op(store, 8, "e", fallback); }));

        // a wrong-typed entry gives the default to the typed getters; the number getters read it raw
        assertEquals(Arrays.asList(false, "d", fallback), off(() -> { op(store, 3, "n", 1);
            // Entry "n" was written by the int kind, so the boolean, string and set getters all
            // ignore it and return their defaults.
            return Arrays.asList(op(store, 0, "n", false), op(store, 6, "n", "d"), op(store, 8, "n", fallback)); }));
        // Reading a boolean entry as long makes the raw read run past the shorter stored value.
        ExecutionException e = assertThrows(ExecutionException.class, () -> off(() -> { op(store, 1, "b", true); return op(store, 4, "b", 0L); }));
        // The cause must be the buffer exception itself, not a type-mismatch error from the store.
        assertEquals(BufferUnderflowException.class, e.getCause().getClass());
    }
}
