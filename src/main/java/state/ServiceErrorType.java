package state;

/**
 * The errors the service side reports. The order is fixed by MainActivity.showServiceError, which
 * picks the dialog text by ordinal.
 */
public enum ServiceErrorType {
    RequestVPNPermission,
    RequestNotificationPermission,
    EmptyConfiguration,
    StartCommandServer,
    CreateService,
    StartService
}
