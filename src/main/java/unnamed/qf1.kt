/*
 * A sequence builder's scope (Kotlin's SequenceScope); b yields a value for a hand-written
 * coroutine's continuation.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias qf1 = SequenceScope<Any?>

/** yield(value) for completion: COROUTINE_SUSPENDED until the sequence asks for the next value. */
fun qf1.yield(value: Any?, completion: sq): Any? {
    val step: suspend qf1.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, completion)
}
