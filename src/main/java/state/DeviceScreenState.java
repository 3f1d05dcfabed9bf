package state;

/**
 * The service status as the app sees it. MainActivity and PermissionRequestMap read it by ordinal:
 * 0 stopped, 2 started.
 */
public enum DeviceScreenState {
    Stopped,
    Starting,
    Started,
    Stopping
}
