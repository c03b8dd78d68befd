/*
 * Whether a settings or list row holds the focus (the D-pad's highlight).
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class FlowState {
    @JvmField
    val focused = mutableStateOf(false)
}
