package app.timeout;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link TimeoutPolicy} which does not enforce a time-out.
 */
public final class NoOpTimeout extends TimeoutPolicy {

    @Override
    public final TimeoutPolicy deadline(long timeoutNanos) {
        // Returns this same instance, so a deadline is never recorded and throwIfReached never
        // throws.
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final TimeoutPolicy timeout(long timeout, TimeUnit unit) {
        // A null unit is still rejected here, even though the value is never used.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}
