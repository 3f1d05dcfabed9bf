// Adapter: the minifier's name for kotlinx.coroutines.Dispatchers (kotlinx-coroutines-core).
package async;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    public static final CoroutineDispatcher defaultContext = Dispatchers.getIO();

    private DispatcherHolder() {
    }
}
