/*
 * What DelayedInvokeCoroutine runs on: an invoker whose dispatch runs a request's value in a
 * context (for a hand-written coroutine's continuation), the request, whose timeout becomes the
 * dispatched value, and the context.
 */
package unnamed

import kotlin.coroutines.Continuation

interface DelayedInvoker {
    /** COROUTINE_SUSPENDED, or the result once dispatched. */
    fun dispatch(context: DelayedContext, value: DelayedValue, completion: Continuation<Any?>): Any?
}

interface DelayedContext

interface DelayedRequest {
    val timeout: Long
}

class DelayedValue(@JvmField val timeout: Long)
