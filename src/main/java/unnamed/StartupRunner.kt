/*
 * One round of the foreground sync loop: waits until the owner asks for a new sync through its
 * reset channel (the loop's timeout ends the round otherwise).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class StartupRunner(private val owner: ProxyViewModel) {
    suspend fun run(scope: CoroutineScope) {
        owner.resetChannel.receive()
    }
}

/** Drops the signals that are waiting. */
fun Channel<Unit>.reset() {
    while (tryReceive().isSuccess) {}
}
