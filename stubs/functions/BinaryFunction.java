// Adapter: the minifier's name for kotlin.jvm.functions.Function2 (kotlin-stdlib), as the code implements it (raw).
package functions;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object> {
}
