/*
 * A state the banner reads while composing (its weight share, background colour, map alpha),
 * handing on to the state it holds; reads are tracked, so a change recomposes the banner.
 */
package unnamed

import androidx.compose.runtime.State

class StateHolder(private val state: State<*>) : State<Any?> {
    override val value: Any?
        get() = state.value
}
