/*
 * Coroutine builders for the hand-written coroutines: launch launches an (Any?, Any?) -> Any? block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineBuilders {
    /** launch(context, start) running block.invoke(scope, continuation); mask bit 1 and 2 take the defaults. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: (Any?, Any?) -> Any?, mask: Int): Job {
        return scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        ) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
        }
    }
}
