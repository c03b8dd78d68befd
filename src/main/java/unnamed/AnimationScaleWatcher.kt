/*
 * Starts a long-running collection only when all of these hold: not loading, a non-empty
 * selection, not disabled, navState false, no screenState and a RESUMED lifecycle. It then builds
 * a mode-0 ContentObserverFlowCollector around a SnapshotSelectionBlock over source and selection, and wraps it
 * with CollectorBlockFlow. The flow is collected through MapLatestTransform with a handler built from the scope, the action and
 * several states. If any condition fails, it completes with Unit at once.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

class AnimationScaleWatcher(
    @JvmField val selection: Set<*>,
    @JvmField val disabled: Boolean,
    @JvmField val loading: MutableState<Any?>,
    @JvmField val navState: MutableState<Any?>,
    @JvmField val screenState: MutableState<Any?>,
    @JvmField val lifecycleState: MutableState<Any?>,
    @JvmField val source: SelectionSource,
    @JvmField val scope: CoroutineScope,
    @JvmField val action: SelectionAction,
    @JvmField val sortOrder: MutableState<Any?>,
    @JvmField val memberSortOrder: MutableState<Any?>,
    completion: Continuation<Any?>?
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Serves as the resume flag. It is set before the collecting call can suspend, so a later invokeStateMachine
     * only checks the result and returns Unit.
     */
    @JvmField
    var started: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (createCopy(p2 as Continuation<Any?>, p1) as AnimationScaleWatcher).invokeStateMachine(Unit)
    }

    override fun createCopy(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return AnimationScaleWatcher(
            selection, disabled, loading, navState, screenState, lifecycleState,
            source, scope, action, sortOrder, memberSortOrder, completion
        )
    }

    override fun invokeStateMachine(result: Any?): Any? {
        val wasStarted = started
        val unit = Unit
        if (wasStarted) {
            if (wasStarted) {
                ResultHelpers.throwOnFailure(result)
                return unit
            }
            CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultHelpers.throwOnFailure(result)
        // These conditions are read only here, on the first run of invokeStateMachine.
        if (!(loading.value as Boolean)) {
            if (!selection.isEmpty() && !disabled) {
                if (!(navState.value as Boolean) && screenState.value == null && lifecycleState.value == Lifecycle.State.RESUMED) {
                    val snapshotBlock = SnapshotSelectionBlock(source, selection, 13)
                    val watcher = ContentObserverFlowCollector(snapshotBlock, null)
                    val flow = CollectorBlockFlow(watcher, 0)
                    val handler = SnapshotValueHandler(scope, action, sortOrder, loading, navState, memberSortOrder, null)
                    started = true
                    val transform = MapLatestTransform(handler, null)
                    val overflow = BufferOverflow.SUSPEND
                    val context = EmptyCoroutineContext
                    // Collects the flow, restarting the handler for each new value.
                    var outcome: Any? = ChannelFlowTransformLatest(transform, flow, context, -2, overflow).buffer(0).collect(NopCollector.instance, this)
                    val suspended = COROUTINE_SUSPENDED
                    // Any outcome other than the suspended marker is turned into Unit, so from
                    // here invokeStateMachine returns only Unit or the marker.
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
