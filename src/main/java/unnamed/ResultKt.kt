/*
 * Kotlin's Result helper the hand-written lambdas call: throwOnFailure rethrows a failed result.
 */
package unnamed

object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultHelpers.throwOnFailure(result)
}
