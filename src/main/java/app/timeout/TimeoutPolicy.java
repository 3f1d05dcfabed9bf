package app.timeout;

import java.util.concurrent.TimeUnit;

/**
 * A time limit on an operation: a deadline, a timeout, and the check that throws once it is reached.
 */
public abstract class TimeoutPolicy {

    public abstract TimeoutPolicy deadline(long timeoutNanos);

    public abstract void throwIfReached();

    public abstract TimeoutPolicy timeout(long timeout, TimeUnit unit);
}
