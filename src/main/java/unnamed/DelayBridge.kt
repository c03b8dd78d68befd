/*
 * Delay for the hand-written coroutines: z waits the given milliseconds.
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

    /** The colour of an ARGB value, packed as Compose's Color. */
    @JvmStatic
    fun c(argb: Long): Long = androidx.compose.ui.graphics.Color(argb.toInt()).value.toLong()

    /** The composer's current compound key hash as an int. */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun D(composer: androidx.compose.runtime.Composer): Int = composer.compositeKeyHashCode.hashCode()

    /** The colour of an ARGB int, packed as Compose's Color. */
    @JvmStatic
    fun b(argb: Int): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}
