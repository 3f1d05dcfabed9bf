/*
 * Continuation frame for ProfileRepository.loadJson: invokeSuspend stores the resumed value in
 * result and calls the owner's loadJson again, passing this same frame and its resumeState.
 */
package app.vpn.profile;

public final class JsonContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeState;
    public final ProfileRepository owner;

    public JsonContinuation(ProfileRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks this call as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.loadJson(this);
    }
}
