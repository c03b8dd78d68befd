/*
 * Emits the first of the combined constraint states that is not ConstraintsMet; if none is, or
 * that first value is null, it emits ConstraintsMet.
 */
package unnamed

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.flow.FlowCollector

class FirstNonEmptyCollector : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val signals = values as Array<ConstraintsState?>
        var first: ConstraintsState? = null
        for (signal in signals) {
            if (signal != ConstraintsState.ConstraintsMet) {
                first = signal
                break
            }
        }
        collector.emit(first ?: ConstraintsState.ConstraintsMet)
    }
}
