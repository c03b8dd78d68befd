/*
 * A block run with its scope; kind 1 collects a flow into a produced state, in the given context
 * unless it is empty.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

class CollectAsStateBody(@JvmField val context: sr, @JvmField val flow: n20, @JvmField val stateScope: l51, completion: sq?, @JvmField val kind: Byte) : l70 {
    /** Collects b into c's value for the continuation p2. */
    override fun f(p1: Any?, p2: Any?): Any? {
        return suspend {
            if (context == EmptyCoroutineContext) {
                flow.collect { stateScope.value = it }
            } else {
                withContext(context) { flow.collect { stateScope.value = it } }
            }
        }.startCoroutineUninterceptedOrReturn(p2 as sq)
    }
}
