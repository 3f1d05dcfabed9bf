/*
 * Tests VPN profile storage. ProfileManager creates, lists, reorders and removes ProfileEntry rows
 * and notifies ProfileEvents listeners. VpnProfile must round-trip through a Parcel and through
 * ProfileSource's blob conversion. The storage calls run through off() on a worker thread, and the
 * parcel checks include reading an older layout.
 */
package app.vpn.profile;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileManagerTest {
    /**
     * Database calls go to a worker thread, and get() rethrows any failure there wrapped in an
     * ExecutionException.
     */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Entry names are compared rather than entries, so the asserts show listing order plainly.
     */
    static List<String> names(List<ProfileEntry> entries) {
        List<String> names = new ArrayList<>();
        for (ProfileEntry e : entries) names.add(e.name);
        return names;
    }

    @Test
    public void profileIsCreatedListedReorderedAndRemoved() throws Exception {
        // The cached instance would otherwise keep a database opened for an earlier test's
        // application.
        Field db = ProfileManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null); // a fresh database for this test's application
        List<String> told = new ArrayList<>();
        Function0<Unit> listener = () -> { told.add("changed"); return Unit.INSTANCE; };
        ProfileEvents.listeners.add(listener);
        try {
            VpnProfile typed = new VpnProfile();
            typed.profileName = "/data/configs/config.json";
            ProfileEntry first = new ProfileEntry("First", typed);
            first.order = 1L;
            ProfileEntry second = new ProfileEntry("Second", new VpnProfile());
            second.order = 2L;
            // The two creates run inside one worker task, in order.
            off(() -> { ProfileManager.create(first); ProfileManager.create(second); return null; });

            List<ProfileEntry> listed = off(ProfileManager::list);
            assertEquals(Arrays.asList("First", "Second"), names(listed));
            // The entry passed to create and the row listed back share the same id.
            assertEquals(first.id, listed.get(0).id);
            // The embedded VpnProfile is stored with the row and comes back with its name intact.
            assertEquals("/data/configs/config.json", listed.get(0).typed.profileName);

            listed.get(0).order = 2L;
            listed.get(1).order = 1L;
            // The order values of the two listed rows are swapped and written back. update returns
            // the number of rows changed, 2, and the list then follows the new order.
            assertEquals(2, (int) off(() -> ProfileManager.update(listed)));
            assertEquals(Arrays.asList("Second", "First"), names(off(ProfileManager::list)));

            // Only the row with first's id goes away, and "Second" remains.
            off(() -> { ProfileManager.remove(first); return null; });
            assertEquals(Arrays.asList("Second"), names(off(ProfileManager::list)));
            // a removed row is neither updated nor deleted again
            assertEquals(0, (int) off(() -> ProfileManager.database().profileDao().update(first)));
            // Both DAO calls report zero rows affected for the row that no longer exists.
            assertEquals(0, (int) off(() -> ProfileManager.database().profileDao().deleteEntity(first)));
            // The listener has seen four change notifications over the steps above. It is removed
            // in finally so the static listener list does not leak into other tests.
            assertEquals(4, told.size());
        } finally {
            ProfileEvents.listeners.remove(listener);
        }
    }

    @Test
    public void vpnProfileRoundTripsThroughParcelAndBlob() {
        VpnProfile profile = new VpnProfile();
        profile.profileName = "p";
        profile.source = ProfileSource.Remote;
        profile.serverAddress = "https://a.test/sub";
        profile.enabled = true;
        profile.updatedAt = new Date(1234L);
        profile.timeout = 5;
        // A Parcel from obtain() starts empty at position 0.
        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        // The read must start from the beginning, so the position written to is rewound first.
        parcel.setDataPosition(0);
        VpnProfile read = (VpnProfile) VpnProfile.CREATOR.createFromParcel(parcel);
        // fromProfile turns the profile into a blob and toProfile reads it back, giving a second
        // copy to check with the same list.
        VpnProfile blob = ProfileSource.Companion.toProfile(ProfileSource.Companion.fromProfile(profile));
        for (VpnProfile p : new VpnProfile[]{read, blob}) {
            assertEquals(Arrays.asList("p", ProfileSource.Remote, "https://a.test/sub", true, 1234L, 5),
                    Arrays.asList(p.profileName, p.source, p.serverAddress, p.enabled, p.updatedAt.getTime(), p.timeout));
        }

        // version 0 carries no timeout; an unknown source ordinal and a null name read as defaults
        Parcel old = Parcel.obtain();
        // This parcel is written by hand in the order the reader expects: version 0 first, then
        // the null name, the source ordinal 7, and the remaining values.
        old.writeInt(0);
        old.writeString(null);
        old.writeInt(7);
        old.writeString("s");
        old.writeInt(2);
        old.writeLong(9L);
        old.setDataPosition(0);
        VpnProfile legacy = new VpnProfile(old);
        // The null name comes back empty, the source falls back to Local, enabled is false and
        // timeout takes its default of 60.
        assertEquals(Arrays.asList("", ProfileSource.Local, false, 60),
                Arrays.asList(legacy.profileName, legacy.source, legacy.enabled, legacy.timeout));
    }
}
