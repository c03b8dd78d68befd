/*
 * A flow's collector (kotlinx.coroutines' FlowCollector).
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

typealias Collector = FlowCollector<Any?>
