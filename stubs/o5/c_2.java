// Adapter: a minifier name of kotlin-stdlib / kotlinx / guava statics (BuildersKt.launch, CollectionsKt, ResultKt, Iterables).
package o5;

import java.util.List;

import com.google.common.collect.Iterables;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class c_2 {
    private c_2() {
    }

    /** launch(scope, context, block); mask 2 leaves the start at its default */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job y(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** listOf(vararg) */
    public static <T> List<T> A(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /** throwOnFailure */
    public static void K(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** throwIndexOverflow */
    public static void J() {
        CollectionsKt.throwIndexOverflow();
    }

    /** Iterables.getLast(list) (guava) */
    public static Object r(List list) {
        return Iterables.getLast(list);
    }

    /** Iterables.getFirst(iterable, defaultValue) (guava) */
    public static Object p(Iterable iterable, Object defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }
}
