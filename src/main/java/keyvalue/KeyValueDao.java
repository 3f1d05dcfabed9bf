package keyvalue;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import prefs.PreferenceEntry;

/**
 * Two roles. KeyValueDao() is the DAO of the KeyValueEntity table: KeyValueDatabase_Impl fills
 * database, the providers (insertion adapters) and the factories (delete statements). The
 * five-argument form is activity_main's view binding: root, bridgeWebview, container, nav_view,
 * overlayImageView, kept in field order.
 */
public class KeyValueDao {
    public Object database;
    public Object firstProvider;
    public Object secondProvider;
    public Object firstFactory;
    public Object secondFactory;

    public KeyValueDao() {
    }

    public KeyValueDao(Object root, Object bridgeWebview, Object container, Object navView, Object overlayImageView) {
        this.database = root;
        this.firstProvider = bridgeWebview;
        this.secondProvider = container;
        this.firstFactory = navView;
        this.secondFactory = overlayImageView;
    }

    /** The row of key, or null. */
    public PreferenceEntry find(String key) {
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query("SELECT `key`, `type`, `data` FROM `KeyValueEntity` WHERE `key` = ?", new Object[]{key});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PreferenceEntry entry = new PreferenceEntry(cursor.getString(0));
            entry.type = cursor.getInt(1);
            entry.data = cursor.getBlob(2);
            return entry;
        } finally {
            cursor.close();
        }
    }

    /** Inserts or replaces the row of entry.key. */
    public void put(PreferenceEntry entry) {
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.firstProvider).insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
