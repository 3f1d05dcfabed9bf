package app.vpn.profile;

import g8.y_2;

import x7.p_2;

/**
 * Runs the wrapped runnable directly when invoked, then returns l7.j_2.a.
 */
public final class RunnableSuspendLambda extends r7.h_2 implements p_2 {
    public final Runnable runnable;

    public RunnableSuspendLambda(Runnable runnable, p7.e_2 continuation) {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final p7.e_2 a(Object obj, p7.e_2 continuation) {
        return new RunnableSuspendLambda(this.runnable, continuation);
    }

    @Override
    public final Object f(Object obj) {
        o5.c_2.K(obj);
        this.runnable.run();
        return l7.j_2.a;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // Each invocation gets a fresh instance bound to the new continuation.
        RunnableSuspendLambda runnableSuspendLambda = (RunnableSuspendLambda)this.a((y_2) scope, (p7.e_2) continuation);
        l7.j_2 unit = l7.j_2.a;
        runnableSuspendLambda.f(unit);
        return unit;
    }
}
