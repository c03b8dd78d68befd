/*
 * Base of the hand-written restricted suspend lambdas (a sequence or iterator builder's body): a
 * hand-written coroutine (BaseSuspendLambda) of two values.
 */
package unnamed

abstract class RestrictedSuspendLambdaBase(completion: sq?) : BaseSuspendLambda(2, completion)
