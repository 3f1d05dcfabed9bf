/*
 * Adapts two kinds of request to one ActivityResultContract with a Boolean answer. The kind fixes
 * the input type: a permission name String for kind 1, a ready Intent for any other.
 */
package us.ixtario.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * MainActivity's result contracts by kind: 1 asks for a runtime permission, 3 runs the VPN consent
 * intent that VpnService.prepare gave (RESULT_OK means granted).
 */
public final class PermissionContract extends ActivityResultContract<Object, Boolean> {
    public final int kind;
    private final ActivityResultContracts.RequestPermission permission = new ActivityResultContracts.RequestPermission();

    public PermissionContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // Kind 1 hands everything to the platform RequestPermission contract, which builds the
        // request intent and reads the grant back.
        if (kind == 1) {
            return permission.createIntent(context, (String) input);
        }
        return (Intent) input;
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, Object input) {
        // Null for the other kinds means there is no immediate answer, so the consent intent is
        // always launched; RequestPermission may answer at once when the permission is already
        // held.
        return kind == 1 ? permission.getSynchronousResult(context, (String) input) : null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        if (kind == 1) {
            return permission.parseResult(resultCode, intent);
        }
        return resultCode == Activity.RESULT_OK;
    }
}
