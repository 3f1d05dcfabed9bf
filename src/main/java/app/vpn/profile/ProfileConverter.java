package app.vpn.profile;

import android.os.Parcel;

/**
 * The profiles table's type converter: a VpnProfile is stored as its marshalled Parcel. Stateless;
 * ProfileSource.Companion is an instance too.
 */
public final class ProfileConverter {

    public final byte[] fromProfile(VpnProfile profile) {
        Parcel parcel = Parcel.obtain();
        try {
            profile.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public final VpnProfile toProfile(byte[] blob) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(blob, 0, blob.length);
            parcel.setDataPosition(0);
            return (VpnProfile) ParcelConstructorReference.INSTANCE.invoke(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
