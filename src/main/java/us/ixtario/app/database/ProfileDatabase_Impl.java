/*
 * Room database implementation built around the `profiles` table. Room calls createOpenHelper with
 * its configuration, and the RoomOpenHelper built there becomes the SQLite open callback. The
 * SchemaDelegate inside that helper hands the opened connection back through onOpenHook, which
 * starts change tracking. The remaining overrides report that this database has no auto-migrations
 * and no type converters. profileDao() creates one ResourceHelper bound to this database and
 * returns that same instance on every later call.
 */
package us.ixtario.app.database;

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

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.vpn.profile.ResourceHelper;

public final class ProfileDatabase_Impl extends ProfileDatabase {
    /**
     * Volatile, so the unlocked read in profileDao() sees an instance that another thread has
     * fully published.
     */
    public volatile ResourceHelper _profileDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Observers are notified of changes to `profiles` only, and the two empty maps register no
        // further table mappings.
        return new InvalidationTracker(this, hashMap, hashMap2, "profiles");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // SchemaDelegate is built with this database and the arguments 1 and 1, then wrapped
        // together with the two strings by RoomOpenHelper, which is used as the open callback
        // below.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new SchemaDelegate(this, 1, 1), "b7bfa362ec191b0a18660e615da81e46", "3f64c297dd4fd5e253bf28f78eb37aa2");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The configured factory creates the real SQLite helper under the configured name, so the
        // same file is opened each time.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // No auto-migrations are declared, so this list and the spec set below are empty.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // ResourceHelper is registered with an empty list because it needs no type converters.
        hashMap.put(ResourceHelper.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // This throws on the main thread. The delete runs in one transaction and is committed only
        // if setTransactionSuccessful is reached; otherwise endTransaction rolls it back.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `profiles`");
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
    public final ResourceHelper profileDao() {
        ResourceHelper profileDao2;
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            // The second check under the lock stops two threads that both passed the first check
            // from building separate ResourceHelper instances.
            if (this._profileDao == null) {
                this._profileDao = new ResourceHelper(this);
            }
            profileDao2 = this._profileDao;
        }
        return profileDao2;
    }
}
