/*
 * Emits the first of the combined values that is not Signals.EMPTY; if none is, or that first
 * value is null, it emits Signals.EMPTY.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FirstNonEmptyCollector : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val signals = values as Array<Signal?>
        var first: Signal? = null
        for (signal in signals) {
            if (signal != Signals.EMPTY) {
                first = signal
                break
            }
        }
        collector.emit(first ?: Signals.EMPTY)
    }
}
