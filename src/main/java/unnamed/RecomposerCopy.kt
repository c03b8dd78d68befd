/*
 * The recomposer as its copied runner reads it: lock c, close cause e, state flow u, runner job d,
 * info y, y() to derive its state, D() its compositions, and z the set of running recomposers.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface RecomposerCopy {
    val stateLock: Any
    val closeCause: Throwable?
    val currentState: StateFlow<Any?>
    var runnerJob: ye0?
    val recomposerInfo: Any?

    fun deriveStateLocked()

    fun knownCompositions(): List<*>

    companion object {
        val runningRecomposers: xj1 = MutableStateFlow<Any?>(PersistentOrderedSet(LinkMarkers.endOfChain, LinkMarkers.endOfChain, emptyMap()))
    }
}
