/*
 * Coroutine body that starts a service from the application context with the intent it was built
 * with. The start call depends on the Android version, and the task returns Unit without waiting
 * for the service. invoke makes a fresh copy for the given continuation and runs it at once.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import compat.ServiceHolder;

import support.ViewModelFactory;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import us.ixtario.app.Application;

public final class StartServiceTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Intent intent;

    public StartServiceTask(Intent intent, Continuation continuation) {
        super(2, continuation);
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartServiceTask(this.intent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Application application = Application.instance;
        // The service is started from the context ViewModelFactory returns, not from a context
        // passed in by the caller.
        Context appContext = ViewModelFactory.appContext();
        Object serviceHolder = ServiceHolder.INSTANCE;
        // From API 26 on the service has to be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way has to call startForeground soon after starting, or the
            // system stops it.
            ContextCompat.startForegroundService(appContext, this.intent);
        } else {
            appContext.startService(this.intent);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartServiceTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
