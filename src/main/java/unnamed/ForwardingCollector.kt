/*
 * Kind 2 passes every value on to another collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val collector: FlowCollector<Any?>, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
