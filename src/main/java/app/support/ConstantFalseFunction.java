/*
 * A shared no-argument Kotlin function whose invoke always returns Boolean.FALSE; callers use the
 * single INSTANCE built in the static block with arity 0.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalseFunction extends Lambda implements Function0 {
    public static final ConstantFalseFunction INSTANCE;

    static {
        INSTANCE = new ConstantFalseFunction(0);
    }

    public ConstantFalseFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
