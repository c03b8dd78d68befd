/*
 * Iterates a channel for the hand-written coroutines: hasNext asks whether another element arrives
 * (suspending until one does or the channel closes), next takes it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel

class ReceiveChannelIterator(channel: ReceiveChannel<Any?>) {
    private val iterator = channel.iterator()

    /** hasNext() for completion: COROUTINE_SUSPENDED, or the Boolean. */
    fun hasNext(completion: Continuation<Any?>): Any? = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(completion)

    fun next(): Any? = iterator.next()
}
