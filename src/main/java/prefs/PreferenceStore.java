package prefs;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import keyvalue.KeyValueDao;
import keyvalue.PropertyFactory;

import us.ixtario.app.database.preference.KeyValueDatabase;

/**
 * Typed settings over the KeyValueEntity table, read and written through PreferenceOperation.
 */
public final class PreferenceStore {
    public final KeyValueDao entries;

    public PreferenceStore(KeyValueDatabase database) {
        this.entries = database.keyValueDao();
    }

    /** put writes each row at once, so nothing is left to flush. */
    public void save() {
    }

    public void remove(String key) {
        RoomDatabase database = (RoomDatabase) entries.database;
        PropertyFactory delete = (PropertyFactory) entries.firstFactory;
        database.assertNotMainThread();
        SupportSQLiteStatement statement = delete.acquire();
        statement.bindString(1, key);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            delete.release(statement);
        }
    }
}
