/*
 * Setters return this same instance without storing anything, and throwIfReached never throws, so
 * no deadline or timeout set through it is ever reported.
 */
package app.timeout;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

/**
 * A {@link Timeout} which does not enforce a time-out.
 */
public final class NoOpTimeout extends Timeout {

    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        // The unit is still checked, so a null unit throws.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}
