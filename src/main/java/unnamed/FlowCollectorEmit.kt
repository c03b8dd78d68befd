/*
 * A flow collector's emit of a value for a hand-written coroutine's continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** emit(value) for completion: COROUTINE_SUSPENDED, or Unit once emitted. */
fun FlowCollector<Any?>.emit(value: Any?, completion: Continuation<Any?>): Any? = suspend { emit(value) }.startCoroutineUninterceptedOrReturn(completion)
