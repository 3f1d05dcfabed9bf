package app.vpn.profile;

/**
 * Keeps receiver, key and value across resumptions of loadText; f hands this object back to it.
 */
public final class RepositoryContinuation extends r7.c_2  {
    public ProfileRepository receiver;
    public String key;
    public Object value;
    public int resumeState;
    public final ProfileRepository owner;

    public RepositoryContinuation(ProfileRepository repository, p7.e_2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object f(Object object) {
        this.value = object;
        // Sign bit marks this call as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.loadText(this);
    }
}
