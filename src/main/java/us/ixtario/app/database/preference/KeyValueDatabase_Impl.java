/*
 * Room database implementation for the `KeyValueEntity` table, set up the same way as the profile
 * database. createOpenHelper wraps a SchemaDelegate in a RoomOpenHelper and passes it as the
 * SQLite open callback. onOpenHook then stores the opened connection and starts change tracking,
 * and clearAllTables empties the table inside a transaction. keyValueDao() builds the DAO once,
 * wires it to this database and to two PropertyProvider and two PropertyFactory instances, and
 * then keeps returning that same object.
 */
package us.ixtario.app.database.preference;

import us.ixtario.app.database.SchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

import keyvalue.KeyValueDao;
import keyvalue.PropertyFactory;
import keyvalue.PropertyProvider;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class KeyValueDatabase_Impl extends KeyValueDatabase {
    /**
     * Volatile, so the fast path in keyValueDao() never sees a half-published DAO.
     */
    public volatile KeyValueDao _keyValueDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Change notifications cover `KeyValueEntity` only.
        return new InvalidationTracker(this, hashMap, hashMap2, "KeyValueEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate gets the arguments 1 and 2 here, whereas ProfileDatabase_Impl passes 1 and
        // 1.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new SchemaDelegate(this, 1, 2), "c20dc7fa2a9489b6f52aafe18f86ecea", "d06b310d3b5340a70c8c79962c4cfef6");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // KeyValueDao is registered with an empty converter list.
        hashMap.put(KeyValueDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // This must run off the main thread. If any step fails before setTransactionSuccessful,
        // endTransaction rolls the delete back.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `KeyValueEntity`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Called by SchemaDelegate when the database opens (mDatabase and
     * internalInitInvalidationTracker are protected in RoomDatabase).
     */
    public final void onOpenHook(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final KeyValueDao keyValueDao() {
        KeyValueDao keyValueDao2;
        if (this._keyValueDao != null) {
            return this._keyValueDao;
        }
        synchronized (this) {
            if (this._keyValueDao == null) {
                // Every field is set before the DAO is written to the volatile _keyValueDao. A
                // thread taking the unlocked path therefore never sees a DAO that lacks its
                // providers or factories. Each provider and factory is built with this database
                // and index 0 or 1.
                final KeyValueDao keyValueDao_Impl = new KeyValueDao();
                keyValueDao_Impl.database = this;
                keyValueDao_Impl.firstProvider = new PropertyProvider(this, 0);
                keyValueDao_Impl.secondProvider = new PropertyProvider(this, 1);
                keyValueDao_Impl.firstFactory = new PropertyFactory(this, 0);
                keyValueDao_Impl.secondFactory = new PropertyFactory(this, 1);
                this._keyValueDao = keyValueDao_Impl;
            }
            keyValueDao2 = this._keyValueDao;
        }
        return keyValueDao2;
    }
}
