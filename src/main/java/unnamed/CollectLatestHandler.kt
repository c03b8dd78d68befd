/*
 * The handler a collected flow's values go to (scope, transform, callback and target). Its library
 * body is not in this copy; nothing runs it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CollectLatestHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val transform: (Any?, Any?, Any?) -> Any?,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val target: CollectLatestTarget,
    completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
