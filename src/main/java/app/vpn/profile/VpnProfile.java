/*
 * Parcelable VPN profile with defaults of empty strings, Local, the epoch and a timeout of 60.
 * writeToParcel writes a format version and then the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. CREATOR and
 * ParcelConstructorReference both build through that constructor.
 */
package app.vpn.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class VpnProfile implements Parcelable {
    public static final ProfileCreator CREATOR = new ProfileCreator();
    public boolean enabled;
    public String profileName = "";
    public ProfileSource source = ProfileSource.Local;
    public String serverAddress = "";
    public Date updatedAt = new Date(0);
    public int timeout = 60;

    public VpnProfile() {}

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel writer, int flags) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Format version; the reader takes the timeout only when the version is at least 1.
        writer.writeInt(1);
        writer.writeString(this.profileName);
        // The source travels as its ordinal; an ordinal with no matching constant reads back as
        // Local.
        writer.writeInt(this.source.ordinal());
        writer.writeString(this.serverAddress);
        writer.writeInt(this.enabled ? 1 : 0);
        writer.writeLong(this.updatedAt.getTime());
        writer.writeInt(this.timeout);
    }

    public VpnProfile(Parcel reader) {
        this();
        Intrinsics.checkNotNullParameter(reader, "reader");
        int version = reader.readInt();

        String name = reader.readString();
        this.profileName = name != null ? name : "";

        ProfileConverter companion = ProfileSource.Companion;
        int sourceOrdinal = reader.readInt();
        companion.getClass();
        // Local stays unless the loop finds a constant with the ordinal that was read.
        this.source = ProfileSource.Local;
        ProfileSource[] sources = ProfileSource.values();
        int count = sources.length;
        int i = 0;
        while (true) {
            if (i >= count) break;
            ProfileSource item = sources[i];
            if (item.ordinal() == sourceOrdinal) {
                this.source = item;
                break;
            }
            i++;
        }

        String address = reader.readString();
        this.serverAddress = address != null ? address : "";

        // Any value other than 1 reads as disabled.
        this.enabled = reader.readInt() == 1;

        this.updatedAt = new Date(reader.readLong());

        // Older parcels (version 0) carry no timeout.
        if (version >= 1) {
            this.timeout = reader.readInt();
        }
    }
}
