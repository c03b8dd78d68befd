/*
 * The body of a snapshot flow: emits block's result to the collector each time a snapshot change
 * touches what it read.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class SnapshotFlowBody(@JvmField val block: () -> Any?, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    /** snapshotFlow(block).collect(collector) for the continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, continuation: Any?): Any? {
        return suspend { snapshotFlow(block).collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
