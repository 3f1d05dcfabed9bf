package app.vpn.profile;

/**
 * One row of the profiles table; typed is stored as a blob through ProfileConverter.
 */
public final class ProfileEntry {
    public long id;
    public String name;
    public long order;
    public VpnProfile typed;

    public ProfileEntry(String name, VpnProfile typed) {
        this.name = name;
        this.typed = typed;
    }
}
