/*
 * Lifecycle helpers for the hand-written coroutines: u runs a block each time the lifecycle
 * reaches a state.
 */
package unnamed

import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object zf0 {
    /** lifecycle.repeatOnLifecycle(state) { block.f(scope, continuation) } for completion. */
    @JvmStatic
    fun u(lifecycle: gl0, state: wk0, block: l70, completion: sq): Any? {
        return suspend {
            lifecycle.repeatOnLifecycle(state) { suspendCoroutineUninterceptedOrReturn<Any?> { block.f(this, it) } }
        }.startCoroutineUninterceptedOrReturn(completion)
    }
}
