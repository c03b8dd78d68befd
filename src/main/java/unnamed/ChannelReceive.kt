/*
 * A channel's receive for a hand-written coroutine's continuation, and the element of a
 * ChannelResult (ChannelResults.getOrNull).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult

/** receive() for completion: COROUTINE_SUSPENDED, or the element. */
fun Channel<Any?>.receive(completion: Continuation<Any?>): Any? = suspend { receive() }.startCoroutineUninterceptedOrReturn(completion)

object ChannelResults {
    /** The element of a ChannelResult, or null when it holds none. */
    @JvmStatic
    fun getOrNull(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()
}
