// Adapter: the minifier's name for kotlin.Unit's INSTANCE (kotlin-stdlib).
package core;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
