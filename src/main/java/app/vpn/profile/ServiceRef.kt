package app.vpn.profile

import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup

/** Handle of the running core's command client. */
class ServiceRef(val client: CommandClient = Libbox.newStandaloneCommandClient()) {
    /** The core's outbound groups; the libbox stand-in has no group listing on its client yet, so none. */
    fun groups(): List<OutboundGroup> = emptyList()
}
