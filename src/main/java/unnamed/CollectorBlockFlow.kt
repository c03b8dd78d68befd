/*
 * A flow whose collection runs an (Any?, Any?) -> Any? body with the collector.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CollectorBlockFlow(@JvmField val block: (Any?, Any?) -> Any?, @JvmField val kind: Byte) : Flow<Any?> by flow<Any?>({
    suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
})
