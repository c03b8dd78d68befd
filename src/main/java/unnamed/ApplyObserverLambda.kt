/*
 * A function of two values chosen by kind; kind 9 is a recomposer's snapshot apply observer. That
 * kind's library body reads recomposer internals this copy lacks; nothing here runs a recomposer copy.
 * Kind 13 is a snapshot flow's apply observer: it sends each applied set to its channel.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class ApplyObserverLambda(@JvmField val target: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(applied: Any?, snapshot: Any?): Any? {
        if (kind.toInt() == 13) {
            (target as Channel<Any?>).trySend(applied)
            return Unit
        }
        throw UnsupportedOperationException()
    }
}
