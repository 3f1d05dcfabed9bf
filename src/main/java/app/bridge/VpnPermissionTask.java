/*
 * Coroutine body that asks for VPN permission for MainActivity and reports whether a permission
 * screen was launched. VpnService.prepare returns an intent only while the user has not yet
 * granted permission. That intent goes to the activity's vpnPermissionLauncher, and the task
 * returns true.
 */
package app.bridge;

import android.content.Intent;
import android.net.VpnService;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import us.ixtario.app.ui.MainActivity;

import state.ServiceErrorType;

public final class VpnPermissionTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public VpnPermissionTask(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VpnPermissionTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            Intent intent = VpnService.prepare(this.activity);
            // A null intent means permission is already granted, so nothing is launched and the
            // result is false.
            if (intent != null) {
                this.activity.vpnPermissionLauncher.launch(intent);
                return true;
            }
        } catch (Exception e) {
            // Any exception from prepare or launch is shown as a VPN permission error with its
            // message, and the task returns false.
            this.activity.showServiceError(ServiceErrorType.RequestVPNPermission, e.getMessage());
        }
        return false;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VpnPermissionTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
