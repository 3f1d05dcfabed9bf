// Adapter: the minifier's name for the kotlin.Function marker interface (kotlin-stdlib).
package core;

public interface Value<R> extends kotlin.Function<R> {
}
