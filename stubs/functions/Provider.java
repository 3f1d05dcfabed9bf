// Adapter: the minifier's name for kotlin.jvm.functions.Function0 (kotlin-stdlib).
package functions;

import core.Value;
import kotlin.jvm.functions.Function0;

public interface Provider<R> extends Function0<R>, Value<R> {
}
