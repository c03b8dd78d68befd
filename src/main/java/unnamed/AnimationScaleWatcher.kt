/*
 * Starts a long-running collection only when all of these hold: not loading, a non-empty
 * selection, not disabled, navState false, no screenState and a RESUMED lifecycle. It then builds
 * a mode-0 ContentObserverFlowCollector around an m8 block over source and selection, and wraps it
 * with ta1. The flow is collected through a30 with a handler built from the scope, the action and
 * several states. If any condition fails, it completes with Unit at once.
 */
package unnamed

import unnamed.SnapshotSelectionBlock as m8

class AnimationScaleWatcher(
    @JvmField val selection: Set<*>,
    @JvmField val disabled: Boolean,
    @JvmField val loading: wr0,
    @JvmField val navState: wr0,
    @JvmField val screenState: wr0,
    @JvmField val lifecycleState: wr0,
    @JvmField val source: bk0,
    @JvmField val scope: bs,
    @JvmField val action: o70,
    @JvmField val sortOrder: wr0,
    @JvmField val memberSortOrder: wr0,
    completion: sq?
) : jm1(2, completion), l70 {
    /**
     * Serves as the resume flag. It is set before the collecting call can suspend, so a later r
     * only checks the result and returns Unit.
     */
    @JvmField
    var started: Boolean = false

    override fun f(o: Any?, o1: Any?): Any? {
        return (createCopy(o1 as sq, o) as AnimationScaleWatcher).invokeStateMachine(ew1.a)
    }

    override fun createCopy(completion: sq, value: Any?): sq {
        return AnimationScaleWatcher(
            selection, disabled, loading, navState, screenState, lifecycleState,
            source, scope, action, sortOrder, memberSortOrder, completion
        )
    }

    override fun invokeStateMachine(result: Any?): Any? {
        val wasStarted = started
        val unit = ew1.a
        if (wasStarted) {
            if (wasStarted) {
                jg0.throwOnFailure(result)
                return unit
            }
            re.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        jg0.throwOnFailure(result)
        // These conditions are read only here, on the first run of r.
        if (!(loading.value as Boolean)) {
            if (!selection.isEmpty() && !disabled) {
                if (!(navState.value as Boolean) && screenState.value == null && lifecycleState.value == wk0.RESUMED) {
                    val snapshotBlock = m8(source, selection, 13)
                    val watcher = ContentObserverFlowCollector(snapshotBlock, null)
                    val flow = ta1(watcher, 0)
                    val handler = no(scope, action, sortOrder, loading, navState, memberSortOrder, null)
                    started = true
                    val defaultBuffer = b30.a
                    val transform = a30(handler, null)
                    val overflow = dg.SUSPEND
                    val context = s00.e
                    // Collects the flow, restarting the handler for each new value.
                    var outcome: Any? = g22.i(ChannelFlowTransformLatest(transform, flow, context, -2, overflow), 0).a(au0.instance, this)
                    val suspended = cs.COROUTINE_SUSPENDED
                    // Any outcome other than the suspended marker is turned into Unit, so from
                    // here r returns only Unit or the marker.
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
            }
        }
        return unit
    }
}
