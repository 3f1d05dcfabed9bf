package app.vpn.profile;

/**
 * Keeps receiver, key and value across resumptions of loadText; invokeSuspend hands this object back to it.
 */
public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl  {
    public ProfileRepository receiver;
    public String key;
    public Object value;
    public int resumeState;
    public final ProfileRepository owner;

    public RepositoryContinuation(ProfileRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        // Sign bit marks this call as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.loadText(this);
    }
}
