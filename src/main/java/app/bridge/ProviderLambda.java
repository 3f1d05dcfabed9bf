/*
 * No-argument function whose result depends on its kind; the two shared instances cover both
 * cases.
 */
package app.bridge;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {

    public static final ProviderLambda falseProvider = new ProviderLambda(0);
    public static final ProviderLambda defaultProvider = new ProviderLambda(1);

    public final int kind;

    public ProviderLambda(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // 0 returns Boolean.FALSE. Any other value returns a coroutine scope on the IO dispatcher.
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            default:
                // CoroutineScope builds a new scope on every call, so each invoke of
                // defaultProvider returns a separate scope that shares only the dispatcher.
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        }
    }
}
