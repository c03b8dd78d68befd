/*
 * The recomposer as its copied runner reads it: its lock, close cause, state flow, runner job and
 * info, deriveStateLocked() to derive its state, knownCompositions() its compositions, and
 * runningRecomposers the set of running recomposers.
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
