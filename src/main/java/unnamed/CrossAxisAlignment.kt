/*
 * A merged library class; its companion's collectLatest collects a flow, restarting an action on each value.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

abstract class CrossAxisAlignment {
    /** As an alignment: the offset of an item of size within space, in layout direction. */
    abstract fun align(size: Int, space: Int, direction: LayoutDirection): Int

    companion object {
        /** flow.collectLatest { action.invoke(value, continuation) } for completion. */
        @JvmStatic
        fun collectLatest(flow: Flow<Any?>, action: (Any?, Any?) -> Any?, completion: Continuation<Any?>): Any? {
            return suspend {
                flow.collectLatest { value -> suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(value, it) } }
            }.startCoroutineUninterceptedOrReturn(completion)
        }
    }
}
