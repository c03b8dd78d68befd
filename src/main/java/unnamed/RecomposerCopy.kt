/*
 * The recomposer as its copied runner reads it: lock c, close cause e, state flow u, runner job d,
 * info y, y() to derive its state, D() its compositions, and z the set of running recomposers.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface RecomposerCopy {
    val stateLock: Any
    val closeCause: Throwable?
    val currentState: StateFlow<Any?>
    var runnerJob: Job?
    val recomposerInfo: Any?

    fun deriveStateLocked()

    fun knownCompositions(): List<*>

    companion object {
        val runningRecomposers: MutableStateFlow<Any?> = MutableStateFlow<Any?>(PersistentOrderedSet(LinkMarkers.endOfChain, LinkMarkers.endOfChain, emptyMap()))
    }
}
