/*
 * Base of the hand-written restricted suspend lambdas (a sequence or iterator builder's body): a
 * hand-written coroutine (jm1) of two values.
 */
package unnamed

abstract class s81(completion: sq?) : jm1(2, completion)
