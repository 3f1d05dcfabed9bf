package app.selection

import kotlinx.coroutines.flow.FlowCollector

// Emits the first state that differs from the sentinel, or the sentinel itself.
private suspend fun FirstMatchCoroutine(flow: FlowCollector<Any>, states: Array<ConstraintsState>) {
    val sentinel = ConstraintsMet
    // When states is empty or every entry equals the sentinel, the sentinel is emitted.
    val value = states.firstOrNull { it != sentinel } ?: sentinel
    flow.emit(value)
}
