// Adapter: the minifier's name for kotlin.coroutines.jvm.internal.SuspendLambda (kotlin-stdlib).
package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda {
    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
