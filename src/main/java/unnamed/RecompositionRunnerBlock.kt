/*
 * A block run with its scope; kind 11 runs a recomposer's body with its frame clock.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class RecompositionRunnerBlock(@JvmField val block: suspend CoroutineScope.(MonotonicFrameClock) -> Unit, @JvmField val frameClock: MonotonicFrameClock, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    /** block(scope, clock) for the continuation. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return suspend { block(scope as CoroutineScope, frameClock) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
