/*
 * Each emitted value is cast to the type that mode selects, then that value or a NetworkKey built
 * from it is forwarded to the delegate within the same suspend call.
 */
package unnamed

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

// Maps each incoming value to one of its fields, chosen by mode, and passes it on to the delegate.
class SuspendMapper(
    val delegate: FlowCollector<Any?>,
    val mode: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(input: Any?) {
        // Only 0 and 1 pick fixed cases; every other byte, negatives included, is handled as
        // StringHolder.
        when (mode.toInt()) {
            0 -> {
                // A value of the wrong type throws ClassCastException here, so the delegate never
                // receives it.
                val status = input as ConnectionStatus
                delegate.emit(NetworkKey(
                    state = status.state,
                    detail = status.name,
                ))
            }
            1 -> {
                val appState = input as AppState
                delegate.emit(appState.active)
            }
            else -> {
                val holder = input as TextFieldValue
                delegate.emit(holder.text)
            }
        }
    }
}
