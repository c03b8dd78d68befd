/*
 * The names the connection code gives to coroutine and flow types, and to the AmneziaWG backend's
 * calls, standing for the real ones.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Statistics
import org.amnezia.awg.backend.Tunnel

/** Sets the flow's value; with no expected value the swap is unconditional. */
fun MutableStateFlow<Any?>.updateState(expected: Any?, value: Any?) {
    if (expected == null) this.value = value else compareAndSet(expected, value)
}

fun GoBackend.send(state: Int, config: Any?, tunnel: Tunnel) = setState(tunnel, Tunnel.State.values()[state - 1], config)

fun GoBackend.start(state: Int, config: Any?, tunnel: Tunnel) = setState(tunnel, Tunnel.State.values()[state - 1], config)

fun GoBackend.queryStats(tunnel: Tunnel): Statistics = getStatistics(tunnel)

fun GoBackend.read(tunnel: Tunnel): Statistics = getStatistics(tunnel)

fun Statistics.uplink() = totalTx()

fun Statistics.downlink() = totalRx()

fun Statistics.totalReceived() = totalRx()

fun Statistics.totalSent() = totalTx()

val Statistics.counters: Map<String, Statistics.Peer>
    get() = peers

val Statistics.Peer.bytes: Long
    get() = rxBytes

/** A read-only view of a state flow. */
class StateFlowWrapper(flow: StateFlow<Any?>) : StateFlow<Any?> by flow

object CoroutineHelpers {
    fun createScope(context: kotlin.coroutines.CoroutineContext) = CoroutineScope(context)

    fun launch(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit): Job = scope.launch { block(this) }
}

object JobFactory {
    fun create(): Job = kotlinx.coroutines.SupervisorJob()
}

object DispatcherSource {
    val shared = kotlinx.coroutines.Dispatchers.Default
}

object Timeouts {
    suspend fun runWithTimeout(millis: Long, block: suspend (CoroutineScope) -> Any?): Any? = withTimeoutOrNull(millis) { block(this) }
}
