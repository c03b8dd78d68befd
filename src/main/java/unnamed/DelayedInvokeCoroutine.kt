/*
 * A suspend-lambda state machine wraps the request's timeout in a DelayedValue and passes it, with
 * the context, to the invoker's dispatch, using itself as the continuation. invoke builds a fresh copy
 * through createCopy and runs invokeStateMachine once on it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedInvokeCoroutine(
    @JvmField val invoker: DelayedInvoker,     // receiver
    @JvmField val dispatchContext: DelayedContext,
    @JvmField val request: DelayedRequest, // capture argument
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte,
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * This is set before dispatch. When dispatch suspends and later resumes this object, invokeStateMachine takes
     * the first branch and finishes instead of dispatching a second time.
     */
    @JvmField var resumed = false

    override fun invokeStateMachine(result: Any?): Any? {
        return when {
            resumed -> when {
                resumed -> {
                    ResultHelpers.throwOnFailure(result)
                    Unit
                }
                else -> {
                    CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            else -> {
                ResultHelpers.throwOnFailure(result)
                val value = DelayedValue(request.timeout)
                resumed = true
                // A COROUTINE_SUSPENDED return from dispatch is passed up unchanged so the caller
                // suspends too. Any other return ends the call with Unit.
                if (invoker.dispatch(dispatchContext, value, this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }
        }
    }

    override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return DelayedInvokeCoroutine(
            invoker = invoker,
            dispatchContext = dispatchContext,
            request = this.request,
            completion = completion,
            variant = variant,
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (createCopy(p2 as Continuation<Any?>?, p1 as CoroutineScope?) as DelayedInvokeCoroutine).invokeStateMachine(
            Unit
        )
}
