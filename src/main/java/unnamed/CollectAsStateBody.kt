/*
 * A block run with its scope; kind 1 collects a flow into a produced state, in the given context
 * unless it is empty.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CollectAsStateBody(@JvmField val context: CoroutineContext, @JvmField val flow: Flow<Any?>, @JvmField val stateScope: ProduceStateScope<Any?>, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    /** Collects flow into stateScope's value for the continuation. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return suspend {
            if (context == EmptyCoroutineContext) {
                flow.collect { stateScope.value = it }
            } else {
                withContext(context) { flow.collect { stateScope.value = it } }
            }
        }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
