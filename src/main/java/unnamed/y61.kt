/*
 * The recomposer as its copied runner reads it: lock c, close cause e, state flow u, runner job d,
 * info y, y() to derive its state, D() its compositions, and z the set of running recomposers.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface y61 {
    val c: Any
    val e: Throwable?
    val u: StateFlow<Any?>
    var d: ye0?
    val y: Any?

    fun y()

    fun D(): List<*>

    companion object {
        val z: xj1 = MutableStateFlow<Any?>(p11(l61.J, l61.J, emptyMap()))
    }
}
