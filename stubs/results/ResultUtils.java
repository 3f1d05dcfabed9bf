// Adapter: minifier names of kotlin.ResultKt, kotlin.io.CloseableKt and kotlinx CoroutineScopeKt.
package results;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** CoroutineScope(context) */
    public static CoroutineScope lazy(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
