/*
 * Receives permission request results for MainActivity and picks the follow-up by the kind given
 * at construction. A grant starts the activity's background task. A refusal shows a service error
 * that names which permission was missing.
 */
package app.bridge;

import androidx.activity.result.ActivityResultCallback;

import us.ixtario.app.ui.MainActivity;

import state.ServiceErrorType;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {

    public final int kind;
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        // Kind 0 handles the notification permission, kind 1 starts the task whatever the result,
        // and every other kind handles the VPN permission.
        int i = this.kind;
        MainActivity main = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(main, "this$0");
                // A null result throws here instead of being read as a refusal.
                Intrinsics.checkNotNull(granted);
                if (granted.booleanValue()) {
                    main.launchBackgroundTask();
                    return;
                } else {
                    main.showServiceError(ServiceErrorType.RequestNotificationPermission, null);
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(main, "this$0");
                // The result is not checked here, so even a null result starts the task.
                main.launchBackgroundTask();
                return;
            default:
                Intrinsics.checkNotNullParameter(main, "this$0");
                Intrinsics.checkNotNull(granted);
                if (granted.booleanValue()) {
                    main.launchBackgroundTask();
                    return;
                } else {
                    main.showServiceError(ServiceErrorType.RequestVPNPermission, null);
                    return;
                }
        }
    }
}
