/*
 * A function of no value; kind 2 reads a state's value.
 */
package unnamed

import androidx.compose.runtime.MutableState

class StateValueBlock(@JvmField val state: MutableState<Any?>, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = state.value
}
