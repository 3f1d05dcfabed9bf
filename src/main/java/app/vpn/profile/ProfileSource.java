package app.vpn.profile;

import z1.a0_2;

/**
 * Ordinals go into parcels, so reordering or removing constants changes how written profiles read
 * back.
 */
public enum ProfileSource {
    Local,
    Remote;

    public static final a0_2 sharedLock = new a0_2();
}
