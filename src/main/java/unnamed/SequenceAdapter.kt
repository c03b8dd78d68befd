/*
 * A Flow whose collect behaviour depends on kind: 0 runs payload as a suspend block against a
 * CollectorScope, and 1 forwards a MutableStateFlow through a ForwardingCollector. Any other kind
 * combines an array of flows and emits the first non-empty signal.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SequenceAdapter(val payload: Any?, val kind: Byte) : FlowSource {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> {
                val scope = CollectorScope(collector, coroutineContext)
                try {
                    (payload as suspend (CollectorScope) -> Unit).invoke(scope)
                } finally {
                    // Placed in finally so the release runs even when the block throws or is
                    // cancelled.
                    scope.releaseIntercepted()
                }
            }
            1 -> (payload as MutableStateFlow<Any?>).collect(ForwardingCollector(collector, 2.toByte()))
            else -> {
                val flows = payload as Array<Flow<Any?>>
                FlowCombining.combineInto(collector, ArrayFactory(flows, 1.toByte()), FirstNonEmptyCollector(), flows)
            }
        }
    }
}
