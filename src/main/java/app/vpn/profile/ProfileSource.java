/*
 * VpnProfile parcels these by ordinal, so their declaration order matters.
 */
package app.vpn.profile;

public enum ProfileSource {
    Local,
    Remote;

    public static final ProfileConverter Companion = new ProfileConverter();
}
