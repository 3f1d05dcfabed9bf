package app.selection

import app.selection.e_2
import app.selection.h_2
import app.selection.i_2

private suspend fun CollectFlowsCoroutine(
    q: b1.d_2,
    specs: i2.q_2,
    collector: e_2,
) {
    val flows = ArrayList<j8.g_2<Any>>()
    // Only entries of q.a accepted by b(specs) contribute a flow.
    val matches = q.a.filter { it.b(specs) }
    for (symbol in matches) {
        val spec = j8.b_2<Any>(f2.d_2(symbol, null), p7.k_2.d, -2, 1)
        flows += spec
    }
    val merged = h_2(flows.toTypedArray())
    var pipe: j8.g_2<*> = merged
    // Wrap the merged flow so repeated values are dropped, unless it already does that.
    if (pipe !is j8.s_2<*>) {
        val distinct = pipe as? j8.f_2<*>
        // Identity checks: an existing f_2 is kept only if its b and c are exactly k_2.e and
        // j_2.e.
        if (distinct == null || distinct.b !== j8.k_2.e || distinct.c !== j8.j_2.e) {
            pipe = j8.f_2(merged)
        }
    }
    pipe.b(i_2(collector, specs))
}
