// Stand-in: the block of WorkManager's ConstraintController.track callbackFlow (not served): sends the controller's states into the flow until it closes.
package work

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@Suppress("UNUSED_PARAMETER")
fun trackingBlock(controller: WorkConstraintsTracker.ConstraintController, completion: Continuation<*>?): suspend ProducerScope<Any>.() -> Unit = {
    val stop = controller.listen { trySend(it) }
    awaitClose(stop)
}
