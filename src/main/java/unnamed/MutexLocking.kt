/*
 * A mutex's lock for a hand-written coroutine's continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** Takes the lock for the hand-written coroutine completion: COROUTINE_SUSPENDED, or Unit once held. */
fun Mutex.lockFor(completion: Continuation<*>): Any? {
    @Suppress("UNCHECKED_CAST")
    return suspend { lock() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

