/*
 * Adapts a Runnable to Kotlin's two-argument suspend-lambda form. invoke calls create to get a
 * fresh instance bound to the given continuation and then drives its invokeSuspend with Unit, so
 * the runnable finishes on the calling thread before invoke returns.
 */
package app.vpn.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the wrapped runnable directly when invoked, then returns Unit.
 */
public final class RunnableSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable runnable;

    public RunnableSuspendLambda(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RunnableSuspendLambda(this.runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, and the runnable does not run.
        ResultKt.throwOnFailure(result);
        this.runnable.run();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument must be a CoroutineScope to pass the cast, but only the continuation
        // is handed on.
        RunnableSuspendLambda runnableSuspendLambda = (RunnableSuspendLambda)this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        runnableSuspendLambda.invokeSuspend(unit);
        return unit;
    }
}
