package app.vpn.profile;

import java.io.FileNotFoundException;

import org.json.JSONException;

/**
 * Keeps the resumed value and state for ProfileRepository.loadJson, which receives this object
 * again on each resumption.
 */
public final class JsonContinuation extends r7.c_2 {
    public Object result;
    public int resumeState;
    public final ProfileRepository owner;

    public JsonContinuation(ProfileRepository repository, p7.e_2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object f(Object object) throws FileNotFoundException, JSONException {
        this.result = object;
        // Sign bit marks this call as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.loadJson(this);
    }
}
