package app.bridge;

import service.ServiceStatus;

public abstract class PermissionRequestMap {

    public static final int[] $SwitchMap$service$ServiceStatus;

    static {
        int[] is = new int[ServiceStatus.values().length];
        try {
            // Only the status with ordinal 2 maps to case 1. All other statuses map to 0.
            is[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$service$ServiceStatus = is;
    }
}
