package compat;

/**
 * The holder StartServiceTask loads before starting a service; it carries nothing.
 */
public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    private ServiceHolder() {
    }
}
