// Adapter: the minifier's name for kotlin.Unit's INSTANCE (kotlin-stdlib).
package core;

public final class Done {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
