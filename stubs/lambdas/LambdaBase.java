// Adapter: the minifier's name for kotlin.jvm.internal.Lambda (kotlin-stdlib).
package lambdas;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase<R> extends Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
