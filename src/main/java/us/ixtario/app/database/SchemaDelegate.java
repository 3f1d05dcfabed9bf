/*
 * Room schema callbacks shared by two databases: kind 1 selects the profiles table, and any other
 * kind selects KeyValueEntity. RoomOpenHelper calls createAllTables on a new file, dropAllTables
 * on a destructive migration and onOpen after every open, each following that one kind.
 */
package us.ixtario.app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import us.ixtario.app.database.preference.KeyValueDatabase_Impl;

/**
 * Schema delegate of the two Room databases, by kind: 1 the profiles table, 2 the KeyValueEntity
 * table. RoomOpenHelper itself writes the identity hash the _Impl gives it.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    public final RoomDatabase database;
    public final int kind;

    /**
     * Version goes to RoomOpenHelper, which compares it with the file's stored version.
     */
    public SchemaDelegate(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        if (kind == 1) {
            // IF NOT EXISTS lets the statement run again on a file that already has the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userOrder` INTEGER NOT NULL, `typed` BLOB NOT NULL)");
        } else {
            // The key is the primary key, so an insert with an existing key meets the conflict
            // rule PropertyProvider sets.
            db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValueEntity` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`key`))");
        }
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL(kind == 1 ? "DROP TABLE IF EXISTS `profiles`" : "DROP TABLE IF EXISTS `KeyValueEntity`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // The cast follows kind, so the database passed in must be the _Impl of the same kind or
        // this throws.
        if (kind == 1) {
            ((ProfileDatabase_Impl) database).onOpenHook(db);
        } else {
            ((KeyValueDatabase_Impl) database).onOpenHook(db);
        }
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Any opened schema is accepted without checking its tables or columns.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
