/*
 * Lifecycle helpers for the hand-written coroutines: repeatOnLifecycle runs a block each time the
 * lifecycle reaches a state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object LifecycleCoroutines {
    /** lifecycle.repeatOnLifecycle(state) { block(scope, continuation) } for completion. */
    @JvmStatic
    fun repeatOnLifecycle(lifecycle: Lifecycle, state: Lifecycle.State, block: (Any?, Any?) -> Any?, completion: Continuation<Any?>): Any? {
        return suspend {
            lifecycle.repeatOnLifecycle(state) { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
        }.startCoroutineUninterceptedOrReturn(completion)
    }

}
