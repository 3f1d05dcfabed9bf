/*
 * Runs a URL test for the group through a new standalone command client, and reports any failure
 * to the holder on Main.
 */
package app.dashboard

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.urlTestCoroutine(group: OutboundGroup, itemHolder: GroupHolder,) {
  runCatching { Libbox.newStandaloneCommandClient().urlTest(group.tag) }
    .exceptionOrNull()?.let { error ->
      withContext(Dispatchers.Main) { itemHolder.reportUrlTestFailure(error) }
    }
}
