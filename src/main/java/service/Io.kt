@file:JvmName("Io")

package service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Runs [block] on the IO dispatcher and waits: Settings live in Room, which the main thread may not query. */
fun <T> offMain(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
