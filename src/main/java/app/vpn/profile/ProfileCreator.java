/*
 * Parcelable.Creator behind VpnProfile.CREATOR: createFromParcel rejects a null parcel and reads
 * through VpnProfile's Parcel constructor, and newArray returns a null-filled array.
 */
package app.vpn.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new VpnProfile(parcel);
    }

    @Override
    public final Object[] newArray(int length) {
        return new VpnProfile[length];
    }
}
