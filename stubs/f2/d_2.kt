// Stand-in: WorkManager's ConstraintController.track block (not served): sends the controller's states into the flow until it closes.
package f2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@Suppress("UNUSED_PARAMETER")
fun d_2(controller: b1.d_2.Controller, completion: Continuation<*>?): suspend ProducerScope<Any>.() -> Unit = {
    val stop = controller.listen { trySend(it) }
    awaitClose(stop)
}
