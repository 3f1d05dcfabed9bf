/*
 * Abstract Room database base class that declares keyValueDao().
 */
package us.ixtario.app.database.preference;

import androidx.room.RoomDatabase;

import keyvalue.KeyValueDao;

public abstract class KeyValueDatabase extends RoomDatabase {
    public abstract KeyValueDao keyValueDao();
}
