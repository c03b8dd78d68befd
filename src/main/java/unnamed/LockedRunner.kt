/*
 * What BooleanCollectCoroutine hands its work to: a runner that runs a collecting coroutine under
 * its lock (for a hand-written coroutine's continuation), and that coroutine, made from the flow it
 * collects, the runner and the enabled flag.
 */
package unnamed

import kotlin.coroutines.Continuation

interface LockedRunner {
    /** COROUTINE_SUSPENDED, or the coroutine's result once it has run. */
    fun runLocked(enabled: Boolean, body: LockedCollectCoroutine, completion: Continuation<Any?>): Any?
}

class LockedCollectCoroutine(
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val handler: FlowSource,
    @JvmField val collector: LockedRunner,
    @JvmField val enabled: Boolean,
)
