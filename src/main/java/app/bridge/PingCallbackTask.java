package app.bridge;

import android.util.Log;

import com.smallbuer.jsbridge.core.CallBackFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import tasks.SuspendBlock;

import functions.BinaryFunction;

/**
 * Sends the measured ping time back to the JavaScript caller.
 */
public final class PingCallbackTask extends SuspendBlock implements BinaryFunction {

    public final CallBackFunction callback;
    public final String tag;
    public final long pingTime;

    public PingCallbackTask(CallBackFunction callBackFunction, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.callback = callBackFunction;
        this.tag = str;
        this.pingTime = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PingCallbackTask(this.callback, this.tag, this.pingTime, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CallBackFunction callBackFunction = this.callback;
        // With no callback, nothing is logged or sent, and the task still completes.
        if (callBackFunction != null) {
            String str = this.tag;
            long j = this.pingTime;
            Log.i("BLUE_LOG", str + " PING:" + j);
            // The time is sent as decimal text, so 42 becomes "42".
            callBackFunction.onCallBack("" + j);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PingCallbackTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
