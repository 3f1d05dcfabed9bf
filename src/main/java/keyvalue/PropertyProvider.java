/*
 * Insertion adapter for KeyValueEntity rows: createQuery picks the conflict rule by kind, and bind
 * fills the three placeholders from a PreferenceEntry.
 */
package keyvalue;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import prefs.PreferenceEntry;

/**
 * Insertion adapter of KeyValueEntity: kind 0 replaces a row with the same key, kind 1 aborts.
 */
public final class PropertyProvider extends EntityInsertionAdapter<PreferenceEntry> {
    public final int kind;

    public PropertyProvider(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Kind 0 replaces the row with the same key; any other kind aborts on that key.
        return (kind == 0 ? "INSERT OR REPLACE" : "INSERT OR ABORT") + " INTO `KeyValueEntity` (`key`,`type`,`data`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, PreferenceEntry entry) {
        // Indexes start at 1 and follow the column order key, type, data.
        statement.bindString(1, entry.key);
        statement.bindLong(2, entry.type);
        statement.bindBlob(3, entry.data);
    }
}
