/*
 * A Function1 that stands for VpnProfile's Parcel constructor. INSTANCE carries the reflective
 * description (arity 1, owning class, the "<init>" name and its JVM signature), and invoke casts
 * its argument to Parcel, rejects null and builds a VpnProfile from it.
 */
package app.vpn.profile;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelConstructorReference
extends kotlin.jvm.internal.FunctionReferenceImpl
implements kotlin.jvm.functions.Function1 {
    public static final ParcelConstructorReference INSTANCE = new ParcelConstructorReference(1, VpnProfile.class, "<init>", "<init>(Landroid/os/Parcel;)V", 0);

    public ParcelConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        Parcel parcel;
        Intrinsics.checkNotNullParameter(parcel = (Parcel)object, "p0");
        return new VpnProfile(parcel);
    }
}
