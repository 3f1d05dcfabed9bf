package app.selection

import app.selection.a_2
import app.selection.c_2
import kotlinx.coroutines.flow.FlowCollector

// Emits the first state that differs from the sentinel, or the sentinel itself.
private suspend fun FirstMatchCoroutine(flow: FlowCollector<Any>, specs: Array<c_2>) {
    val sentinel = a_2.a
    // When specs is empty or every entry equals the sentinel, the sentinel is emitted.
    val value = specs.firstOrNull { it != sentinel } ?: sentinel
    flow.emit(value)
}
