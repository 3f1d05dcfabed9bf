package app.network

import java.net.Socket

/** Sockets of the pings in flight, closed when a new ping starts. */
object SocketRegistry {
    val sockets: MutableList<Socket?> = ArrayList()
}
