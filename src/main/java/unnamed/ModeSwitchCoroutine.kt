/*
 * Coroutine body that passes the controller and four shared states to ModeActions.perform, with
 * the argument order and trailing code chosen by mode. The secondary constructor fixes mode to 0.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.MutableStateRef as MutableState

class ModeSwitchCoroutine(
    val current: Controller,
    val selection: MutableState,
    val confirmed: MutableState,
    val firstState: MutableState,
    val secondState: MutableState,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        selection: MutableState,
        confirmed: MutableState,
        current: Controller,
        firstState: MutableState,
        secondState: MutableState,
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
