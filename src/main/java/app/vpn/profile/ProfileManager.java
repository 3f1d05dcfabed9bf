package app.vpn.profile;

import androidx.room.Room;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import us.ixtario.app.Application;
import us.ixtario.app.database.ProfileDatabase;

/**
 * The profiles store (also called app.data.Repository). Room forbids the main thread, so callers
 * run these off it; every write tells ProfileEvents.listeners.
 */
public final class ProfileManager {
    public static final List<Function0<Unit>> listeners = ProfileEvents.listeners;
    private static volatile ProfileDatabase instance;

    private ProfileManager() {
    }

    public static ProfileDatabase database() {
        if (instance == null) {
            synchronized (ProfileManager.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(Application.app(), ProfileDatabase.class, "profiles.db").build();
                }
            }
        }
        return instance;
    }

    public static List<ProfileEntry> list() {
        return database().profileDao().list();
    }

    public static void create(ProfileEntry entry) {
        entry.id = database().profileDao().insert(entry);
        notifyChanged();
    }

    /** Writes back changed rows, e.g. new orders after a drag; returns the rows changed. */
    public static int update(List<ProfileEntry> entries) {
        try {
            return database().profileDao().update(entries);
        } finally {
            notifyChanged();
        }
    }

    public static void remove(ProfileEntry entry) {
        database().profileDao().deleteEntity(entry);
        notifyChanged();
    }

    private static void notifyChanged() {
        for (Function0<Unit> listener : listeners) {
            listener.invoke();
        }
    }
}
