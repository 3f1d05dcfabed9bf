/*
 * Abstract Room database base class that declares profileDao(), which returns a ResourceHelper.
 */
package us.ixtario.app.database;

import androidx.room.RoomDatabase;

import app.vpn.profile.ResourceHelper;

public abstract class ProfileDatabase extends RoomDatabase {

    public abstract ResourceHelper profileDao();
}
