/*
 * Base of the hand-written suspend lambdas: a continuation whose resumption runs the state
 * machine invokeStateMachine (a failed result reaches it as a Failure, which ResultHelpers.throwOnFailure rethrows) and hands its outcome
 * to the completion, looping through chains of these lambdas as the library's suspend lambdas do;
 * createCopy (declared in CopyingContinuation) makes a fresh copy for a new completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseSuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : CopyingContinuation(), Continuation<Any?> {
    abstract fun invokeStateMachine(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = result.fold({ it }, { Failure(it) })
        while (true) {
            val next = current.completion!!
            val outcome = try {
                val value = current.invokeStateMachine(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (thrown: Throwable) {
                Result.failure(thrown)
            }
            if (next is BaseSuspendLambda) {
                current = next
                param = outcome.fold({ it }, { Failure(it) })
            } else {
                next.resumeWith(outcome)
                return
            }
        }
    }
}
