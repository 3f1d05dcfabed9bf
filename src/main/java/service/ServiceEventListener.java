package service;

import java.util.List;

import state.DeviceScreenState;
import state.ServiceErrorType;

/**
 * What a bound client hears from the service; ServiceConnectionImpl delivers it on the main thread.
 */
public interface ServiceEventListener {
    void onServiceStatusChanged(DeviceScreenState status);

    void showServiceError(ServiceErrorType type, String message);

    void onServiceResetLogs(List messages);

    void onServiceWriteLog(String message);
}
