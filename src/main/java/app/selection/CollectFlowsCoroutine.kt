package app.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun CollectFlowsCoroutine(
    tracker: work.WorkConstraintsTracker,
    workSpec: work.WorkSpec,
    listener: OnConstraintsStateChangedListener,
) {
    val flows = ArrayList<Flow<Any>>()
    // Only entries of tracker.controllers accepted by hasConstraint(workSpec) contribute a flow.
    val matches = tracker.controllers.filter { it.hasConstraint(workSpec) }
    for (controller in matches) {
        val flow = callbackFlow(work.trackingBlock(controller, null))
        flows += flow
    }
    val merged = combineStates(flows.toTypedArray())
    // Repeated values are dropped, unless the merged flow already does that.
    val pipe = merged.distinctUntilChanged()
    pipe.collect(ConstraintsStateCollector(listener, workSpec))
}
