// Adapter: minifier name of kotlinx-coroutines' Dispatchers (c = IO).
package g8;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class g0_2 {
    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private g0_2() {
    }
}
