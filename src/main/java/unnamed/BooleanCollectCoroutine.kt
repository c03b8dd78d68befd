/*
 * Suspend lambda that runs a LockedCollectCoroutine, built from handler, through
 * collector.runLocked with the enabled flag, and returns that call's result or COROUTINE_SUSPENDED
 * as its own.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class BooleanCollectCoroutine(
    continuation: Continuation<Any?>?,
    val handler: FlowSource,
    val collector: LockedRunner,
    val enabled: Boolean
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var resumed: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (this.createCopy(p2 as Continuation<Any?>, scope) as BooleanCollectCoroutine).invokeSuspend(Unit)
    }

    public override fun createCopy(completion: Continuation<Any?>, scope: Any?): Continuation<Any?> {
        // Ignores scope and copies the three captured values together with the new completion.
        return BooleanCollectCoroutine(completion, handler, collector, enabled)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        // resumed is set before runLocked, so a resume after a suspension returns the delivered
        // result instead of calling runLocked again.
        if (resumed) {
            ResultKt.throwOnFailure(result)
            return result
        }

        ResultKt.throwOnFailure(result)

        val sink = LockedCollectCoroutine(null, handler, collector, enabled)
        this.resumed = true
        val outcome = collector.runLocked(enabled, sink, this)

        if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return outcome
    }
}
