/*
 * A suspend lambda under the library's names: a hand-written coroutine (BaseSuspendLambda) whose body is
 * invokeSuspend and whose copy for a new completion is createCopy.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class SuspendLambda(arity: Int, completion: Continuation<Any?>?) : BaseSuspendLambda(arity, completion) {
    abstract fun invokeSuspend(result: Any?): Any?

    final override fun invokeStateMachine(result: Any?): Any? = invokeSuspend(result)
}
