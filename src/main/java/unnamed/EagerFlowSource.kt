/*
 * The commands of an eagerly started shared flow: start, at once.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class EagerFlowSource : FlowSource {
    override suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(SharingCommand.START)
}
