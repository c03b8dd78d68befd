/*
 * A flow whose collection runs an (Any?, Any?) -> Any? body with the collector; a collects with a continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class CollectorBlockFlow(@JvmField val block: (Any?, Any?) -> Any?, @JvmField val kind: Byte) : Flow<Any?> by flow<Any?>({
    suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
}) {
    /** collect(collector) for completion: COROUTINE_SUSPENDED, or Unit once done. */
    fun a(collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any? {
        return suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(completion)
    }
}
