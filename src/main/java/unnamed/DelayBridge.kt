/*
 * Delay for the hand-written coroutines: delay waits the given milliseconds.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

object DelayBridge {
    /** delay(millis) for completion: COROUTINE_SUSPENDED, or Unit once done. */
    @JvmStatic
    fun delay(millis: Long, completion: Continuation<Any?>): Any? {
        return suspend { delay(millis) }.startCoroutineUninterceptedOrReturn(completion)
    }

    /** The composer's current compound key hash as an int. */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun compoundKeyHash(composer: androidx.compose.runtime.Composer): Int = composer.compositeKeyHashCode.hashCode()

}
