package keyvalue;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Delete statement of KeyValueEntity: kind 0 deletes one key (bound at 1), kind 1 every row.
 */
public final class PropertyFactory extends SharedSQLiteStatement {
    public final int kind;

    public PropertyFactory(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return kind == 0 ? "DELETE FROM `KeyValueEntity` WHERE `key` = ?" : "DELETE FROM `KeyValueEntity`";
    }
}
