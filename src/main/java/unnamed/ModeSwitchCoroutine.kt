/*
 * Coroutine body that passes the controller and four shared states to ModeActions.perform, with
 * the argument order and trailing code chosen by mode. The secondary constructor fixes mode to 0.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ModeSwitchCoroutine(
    val current: Controller,
    val selection: MutableState<Any?>,
    val confirmed: MutableState<Any?>,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        selection: MutableState<Any?>,
        confirmed: MutableState<Any?>,
        current: Controller,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
    ) : this(current, selection, confirmed, firstState, secondState, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            // Mode 0 clears selection and resets confirmed before the call, and passes confirmed
            // second with selection moved to the end.
            0 -> {
                selection.setValue(null)
                confirmed.setValue(false)
                ModeActions.perform(current, confirmed, firstState, secondState, selection, 0, null, 224)
            }
            // Only mode 1 passes 96 instead of 224 as the last argument.
            1 -> ModeActions.perform(current, selection, confirmed, firstState, secondState, 0, null, 96)
            else -> ModeActions.perform(current, selection, confirmed, firstState, secondState, 0, null, 224)
        }
    }
}
