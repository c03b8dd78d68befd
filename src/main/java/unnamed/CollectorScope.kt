/*
 * The collector a flow built from a block emits through, in the collecting coroutine's context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class CollectorScope(private val collector: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)

    /** Nothing is held between emissions, so there is nothing to release. */
    fun releaseIntercepted() {}
}
