/*
 * Coroutine scope helpers for the hand-written coroutines: coroutineScope runs a block in a child
 * scope; materialize gives a layout node's modifier.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
object CoroutineScopeBridge {

    /** coroutineScope { block(scope, continuation) } for completion. */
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
