/*
 * Coroutine body that reports a measured ping time back to the page through a bridge callback.
 * Each run logs the tag with the time and passes the time to the callback as a decimal string; a
 * null callback makes the run do nothing. invoke builds a fresh copy for the given continuation
 * and runs it at once.
 */
package app.bridge;

import android.util.Log;

import com.smallbuer.jsbridge.core.CallBackFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PingCallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CallBackFunction callback;
    public final String tag;
    public final long pingTime;

    public PingCallbackTask(CallBackFunction callback, String tag, long pingTime, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.tag = tag;
        this.pingTime = pingTime;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PingCallbackTask(this.callback, this.tag, this.pingTime, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CallBackFunction callback = this.callback;
        if (callback != null) {
            String tag = this.tag;
            long pingTime = this.pingTime;
            Log.i("BLUE_LOG", tag + " PING:" + pingTime);
            // For a pingTime of 42 the log reads "tag PING:42" and the page receives "42".
            callback.onCallBack("" + pingTime);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PingCallbackTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
