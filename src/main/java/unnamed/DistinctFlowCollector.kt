/*
 * Wraps a downstream collector in one of two modes chosen by constructor. The first forwards a
 * value only when it differs from the last one kept in latest, with NullSentinel meaning none yet.
 * The second forwards everything and stores any thrown error in latest before rethrowing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DistinctFlowCollector private constructor(
    private val mode: Int,
    private val latest: SyncState,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    constructor(owner: DistinctFlow, latest: SyncState, downstream: FlowCollector<Any?>) : this(0, latest, downstream)

    constructor(downstream: FlowCollector<Any?>, latest: SyncState) : this(1, latest, downstream)

    override suspend fun emit(value: Any?) = when (mode) {
        0 -> {
            if (latest.value === NullSentinel || latest.value != value) {
                latest.value = value
                downstream.emit(value)
            }
            Unit
        }
        else -> try {
            downstream.emit(value)
        } catch (e: Throwable) {
            latest.value = e
            throw e
        }
    }
}
