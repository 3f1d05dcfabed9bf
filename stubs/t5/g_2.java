// Adapter: a minifier name of kotlin.jvm.internal.Intrinsics (kotlin-stdlib), members as the code calls them.
package t5;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    private g_2() {
    }

    /** throwUninitializedPropertyAccessException */
    public static void W(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** checkNotNull */
    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** areEqual */
    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullParameter */
    public static void l(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void k(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
