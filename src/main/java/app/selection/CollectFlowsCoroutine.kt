package app.selection

import app.selection.e_2
import app.selection.h_2
import app.selection.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun CollectFlowsCoroutine(
    q: b1.d_2,
    specs: i2.q_2,
    collector: e_2,
) {
    val flows = ArrayList<Flow<Any>>()
    // Only entries of q.a accepted by b(specs) contribute a flow.
    val matches = q.a.filter { it.b(specs) }
    for (symbol in matches) {
        val spec = callbackFlow(f2.d_2(symbol, null))
        flows += spec
    }
    val merged = h_2(flows.toTypedArray())
    // Repeated values are dropped, unless the merged flow already does that.
    val pipe = merged.distinctUntilChanged()
    pipe.collect(i_2(collector, specs))
}
