/*
 * A flow's collector; k emits a value for a hand-written coroutine's continuation.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

typealias o20 = FlowCollector<Any?>

/** emit(value) for completion: COROUTINE_SUSPENDED, or Unit once emitted. */
fun o20.emit(value: Any?, completion: sq): Any? = suspend { emit(value) }.startCoroutineUninterceptedOrReturn(completion)
