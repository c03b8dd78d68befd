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
    /** snapshotFlow(block).collect(p1) for the continuation p2. */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val collector = p1 as FlowCollector<Any?>
        return suspend { snapshotFlow(block).collect(collector) }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    }
}
