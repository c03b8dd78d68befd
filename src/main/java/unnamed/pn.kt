/*
 * A composition a recomposer controls; t invalidates all of it.
 */
package unnamed

import androidx.compose.runtime.ControlledComposition

typealias pn = ControlledComposition

fun pn.t() = invalidateAll()
