package app.vpn.profile

import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup

/** Handle of the running core's command client. */
class ServiceRef(val client: CommandClient = Libbox.newStandaloneCommandClient()) {
    /** The core's outbound groups; none while no core runs. */
    fun groups(): List<OutboundGroup> = runCatching { client.groups() }.getOrDefault(emptyList())
}
