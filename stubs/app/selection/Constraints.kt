// Stand-ins: WorkManager's constraint states, state listener, combined state flow and its collector (not served).
package app.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import work.WorkSpec

/** ConstraintsState. */
open class ConstraintsState

/** The one state meaning every constraint holds. */
object ConstraintsMet : ConstraintsState()

fun interface OnConstraintsStateChangedListener {
    fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState)
}

/** The controllers' states combined: the first one not met, else met. */
fun combineStates(flows: Array<Flow<Any>>): Flow<Any> = combine(*flows) { s -> s.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet }

/** Hands each combined state to the listener for the work spec. */
class ConstraintsStateCollector(private val listener: OnConstraintsStateChangedListener, private val workSpec: WorkSpec) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = listener.onConstraintsStateChanged(workSpec, value as ConstraintsState)
}
