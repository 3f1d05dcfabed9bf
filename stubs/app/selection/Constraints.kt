// Stand-ins: WorkManager's constraint states, state listener, combined state flow and its collector (not served) under minifier names.
package app.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** ConstraintsState. */
open class c_2

/** ConstraintsMet, the one state meaning every constraint holds. */
class a_2 private constructor() : c_2() {
    companion object {
        @JvmField val a = a_2()
    }
}

/** OnConstraintsStateChangedListener. */
fun interface e_2 {
    fun a(spec: i2.q_2, state: c_2)
}

/** The controllers' states combined: the first one not met, else met. */
fun h_2(flows: Array<Flow<Any>>): Flow<Any> = combine(*flows) { s -> s.firstOrNull { it != a_2.a } ?: a_2.a }

/** Hands each combined state to the listener for the spec. */
class i_2(private val listener: e_2, private val spec: i2.q_2) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = listener.a(spec, value as c_2)
}
