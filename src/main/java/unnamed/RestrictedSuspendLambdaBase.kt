/*
 * Base of the hand-written restricted suspend lambdas (a sequence or iterator builder's body): a
 * hand-written coroutine (BaseSuspendLambda) of two values.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class RestrictedSuspendLambdaBase(completion: Continuation<Any?>?) : BaseSuspendLambda(2, completion)
