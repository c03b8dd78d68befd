/*
 * Combines flows: each time any of them emits, transform sees the latest value of every one (once
 * all have emitted) and emits to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

object FlowCombining {
    suspend fun combineInto(
        collector: FlowCollector<Any?>,
        arrayFactory: () -> Array<Any?>,
        transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
        flows: Array<Flow<Any?>>,
    ) = collector.emitAll(combineTransform(flows.asList()) { values -> transform(this, values.copyInto(arrayFactory())) })
}
