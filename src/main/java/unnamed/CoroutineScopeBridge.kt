/*
 * Coroutine scope helpers for the hand-written coroutines: r checks the scope is active, q runs a
 * block in a child scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

object CoroutineScopeBridge {
    /** Throws the scope's cancellation when it is no longer active. */
    @JvmStatic
    fun r(scope: CoroutineScope) = scope.ensureActive()

    /** coroutineScope { block.f(scope, continuation) } for completion. */
    @JvmStatic
    fun coroutineScope(block: (Any?, Any?) -> Any?, completion: Continuation<Any?>): Any? {
        return suspend {
            coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
        }.startCoroutineUninterceptedOrReturn(completion)
    }

    /** The materialized modifier of a layout node. */
    @JvmStatic
    fun materialize(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        Modifiers.materialize(composer, modifier)
}
