/*
 * Lookup table for switches over DeviceScreenState, sized to its constant count: slot 2 holds 1
 * and every other slot holds 0.
 */
package app.bridge;

import state.DeviceScreenState;

public abstract class PermissionRequestMap {

    public static final int[] $SwitchMap$state$DeviceScreenState;

    static {
        int[] is = new int[DeviceScreenState.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$state$DeviceScreenState = is;
    }
}
