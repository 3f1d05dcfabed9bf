// Adapter: the minifier's name for kotlin.jvm.internal.FunctionAdapter (getFunctionDelegate as value()).
package lambdas;

import core.Value;

public interface ValueHolder {
    Value value();
}
