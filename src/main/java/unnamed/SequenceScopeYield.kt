/*
 * A sequence builder's scope (Kotlin's SequenceScope) yielding a value for a hand-written
 * coroutine's continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** yield(value) for completion: COROUTINE_SUSPENDED until the sequence asks for the next value. */
fun SequenceScope<Any?>.yield(value: Any?, completion: Continuation<Any?>): Any? {
    val step: suspend SequenceScope<Any?>.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, completion)
}
