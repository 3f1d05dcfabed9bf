package prefs;

import app.media.events.EventRouter;

import keyvalue.KeyValueDao;

import us.ixtario.app.database.preference.KeyValueDatabase;

/**
 * Typed settings over the KeyValueEntity table, read and written through PreferenceOperation.
 */
public final class PreferenceStore {
    public final KeyValueDao entries;
    /** The table's delete statements: by key (session) and every row (source). */
    public final EventRouter deletes = new EventRouter();

    public PreferenceStore(KeyValueDatabase database) {
        this.entries = database.keyValueDao();
        deletes.store = entries.database;
        deletes.session = entries.firstFactory;
        deletes.source = entries.secondFactory;
    }

    /** put writes each row at once, so nothing is left to flush. */
    public void save() {
    }

    public void remove(String key) {
        deletes.deleteByKey(key);
    }
}
