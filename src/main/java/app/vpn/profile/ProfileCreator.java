package app.vpn.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading is delegated to VpnProfile(Parcel), so this stays in step with writeToParcel.
 */
public final class ProfileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel profile) {
        t5.g_2.l(profile, "parcel");
        return new VpnProfile(profile);
    }

    @Override
    public final Object[] newArray(int length) {
        return new VpnProfile[length];
    }
}
