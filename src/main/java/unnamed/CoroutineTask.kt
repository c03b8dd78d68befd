/*
 * Runs one of seven suspendable bodies from a single class, chosen by caseId. Each call to invoke first
 * builds a fresh copy through createCopy, which carries over the captured slots, binds the new completion
 * and, in most cases, stores the call's argument in receiver. It then starts that copy with
 * invokeStateMachine(Unit). Each body in invokeStateMachine works in two phases. While resumed is false it does its setup, sets
 * resumed and makes one suspending call. When invokeStateMachine is called again after that suspension, it checks
 * the incoming result through ResultHelpers.throwOnFailure. Cases 4 and 6 also reuse receiver and first to keep values
 * across a suspension.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import com.raldeza.app.vpn.ProxyVpnService
import com.raldeza.xray.NativeProcess
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

// One class carries several coroutine bodies; caseId selects which one runs.
class CoroutineTask : BaseSuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Selects the body run by invoke, createCopy and invokeStateMachine; any value outside 0–5 runs the else branch, and createCopy
     * normalises such ids to 6.
     */
    val caseId: Byte
    /**
     * False means invokeStateMachine runs the setup part; every body sets it to true just before its suspending
     * call, so the next invokeStateMachine call takes the resume path instead.
     */
    var resumed = false
    /**
     * Holds the value handed to createCopy (a scope or input) in cases 0, 3, 4, 5 and 6; cases 4 and 6
     * overwrite it before suspending so the job or scope is still reachable on resume.
     */
    var receiver: Any? = null
    /**
     * Besides a captured value, case 4 stores its registration here so the cleanup after a resume
     * can find it.
     */
    var first: Any? = null
    /**
     * Like third and fourth, this is fixed at construction and only read afterwards.
     */
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        receiver: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        caseId: Byte
    ) : super(2, completion) {
        // Keeps the given receiver, which is how createCopy lets cases 1 and 2 inherit this task's receiver
        // rather than createCopy's value argument.
        this.caseId = caseId
        this.receiver = receiver
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes the task to case 4; first and receiver stay null until createCopy or invokeStateMachine fill them.
     */
    constructor(recomposer: RecomposerCopy, state: suspend CoroutineScope.(MonotonicFrameClock) -> Unit, monitor: MonotonicFrameClock, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseId = 4
        this.second = recomposer
        this.third = state
        this.fourth = monitor
    }

    /**
     * Leaves receiver null; createCopy sets it right after from its value argument for cases 0, 3 and 6.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        caseId: Byte
    ) : super(2, completion) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes the task to case 5; the callback goes into second and the transform into third, and createCopy
     * passes them back in that same swapped order.
     */
    constructor(source: Flow<Any?>, transform: (Any?, Any?, Any?) -> Any?, callback: (Any?) -> Any?, target: CollectLatestTarget, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseId = 5
        this.first = source
        this.third = transform
        this.second = callback
        this.fourth = target
    }

    /**
     * Casts p1 to the scope type the body expects (ProduceStateScope<Any?> for case 3, CoroutineScope otherwise), builds a fresh
     * task through createCopy and runs its first step; the returned value is a final result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId.toInt()) {
            0 -> {
                // This body never completes normally, so the caller always sees a suspension.
                (createCopy(p2 as Continuation<Any?>, p1 as CoroutineScope) as CoroutineTask).invokeStateMachine(Unit)
                COROUTINE_SUSPENDED
            }
            1, 2, 4, 5 -> (createCopy(p2 as Continuation<Any?>, p1 as CoroutineScope) as CoroutineTask).invokeStateMachine(Unit)
            3 -> (createCopy(p2 as Continuation<Any?>, p1 as ProduceStateScope<Any?>) as CoroutineTask).invokeStateMachine(Unit)
            else -> (createCopy(p2 as Continuation<Any?>, p1 as CoroutineScope) as CoroutineTask).invokeStateMachine(Unit)
        }
    }

    /**
     * Never runs this instance itself; it returns a new task bound to completion, so each
     * invocation has its own resumed flag and saved slots.
     */
    override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (caseId.toInt()) {
            0 -> {
                val task = CoroutineTask(first, second, third, fourth, completion, 0.toByte())
                task.receiver = value
                task
            }

            // Cases 1 and 2 ignore value and reuse this task's receiver.
            1 -> CoroutineTask(receiver, first, second, third, fourth, completion, 1.toByte())

            2 -> CoroutineTask(receiver, first, second, third, fourth, completion, 2.toByte())

            3 -> {
                val task = CoroutineTask(first, second, third, fourth, completion, 3.toByte())
                task.receiver = value
                task
            }

            4 -> {
                // The dedicated constructor re-casts the slots, so a wrongly typed slot fails here
                // rather than inside invokeStateMachine.
                val task = CoroutineTask(second as RecomposerCopy, third as suspend CoroutineScope.(MonotonicFrameClock) -> Unit, fourth as MonotonicFrameClock, completion)
                task.receiver = value
                task
            }

            5 -> {
                val task = CoroutineTask(first as Flow<Any?>, third as (Any?, Any?, Any?) -> Any?, second as (Any?) -> Any?, fourth as CollectLatestTarget, completion)
                task.receiver = value
                task
            }

            else -> {
                val task = CoroutineTask(first, second, third, fourth, completion, 6.toByte())
                task.receiver = value
                task
            }
        }
    }

    override fun invokeStateMachine(result: Any?): Any? {
        when (caseId.toInt()) {
            0 -> {
                // holder.currentRequest is published with the session before handing off to owner.startInputMethod and is
                // cleared only on the failure path.
                val holder = third as LegacyTextInputAdapter
                val owner = first as PlatformTextInputSessionCopy
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                val failure: Throwable
                if (wasResumed) {
                    if (!wasResumed) {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption this body always ends by throwing, either the failure carried
                    // in result or NothingReturnedException, after resetting holder.currentRequest.
                    failure = try {
                        ResultHelpers.throwOnFailure(result)
                        throw NothingReturnedException()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val coroutineScope = receiver as CoroutineScope
                    val view: View = owner.view
                    val viewHandle = InputMethodManagerImpl(view)
                    // The session is built from the owner's view, LocalToScreenReference wrapping the fourth slot, and
                    // the same view handle later given to StylusHandwritingCollector.
                    val session = LegacyTextInputMethodRequest(owner.view, LocalToScreenReference(fourth as LegacyTextInputNode), viewHandle)
                    // Only when the StylusHandwriting.isStylusHandwritingSupported flag is set, an extra StylusHandwritingCollector job tied to the holder and view
                    // handle is started in the coroutine scope through CoroutineBuilders.launch.
                    if (StylusHandwriting.isStylusHandwritingSupported) {
                        CoroutineBuilders.launch(coroutineScope, null, null, StylusHandwritingCollector(holder, viewHandle, null, 0.toByte()), 3)
                    }
                    val callback = second as ((Any?) -> Any?)?
                    if (callback != null) {
                        // The optional callback sees the session before holder.currentRequest is set, so it
                        // runs before the holder exposes it.
                        callback.invoke(session)
                    }
                    holder.currentRequest = session
                    failure = try {
                        resumed = true
                        owner.startInputMethod(session, this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Reached only when owner.startInputMethod throws or a resume fails, so the holder never keeps a
                // session whose body has ended.
                holder.currentRequest = null
                throw failure
            }

            1 -> {
                val resource = receiver as LegacyTextFieldState
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                val failure: Throwable? = if (wasResumed) {
                    if (!wasResumed) {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultHelpers.throwOnFailure(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    try {
                        val source = first as MutableState<Any?>
                        // Wraps the source three times (StateValueBlock, SnapshotFlowBody, CollectorBlockFlow) to form the flow that TextFieldWriteableCollector,
                        // built from the resource and three captured values, collects.
                        val wrapped = StateValueBlock(source, 2.toByte())
                        val body = SnapshotFlowBody(wrapped, null)
                        val flow = CollectorBlockFlow(body, 0.toByte())
                        val collector = TextFieldWriteableCollector(resource, second as TextFieldInputService, third as TextFieldCollectorValue, fourth as ImeOptions, 1.toByte())
                        resumed = true
                        // If collection finishes without suspending, control falls through and the
                        // resource is released at once.
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Released on completion or failure, but not while suspended.
                MiscComposeCalls.endInputSession(resource)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            2 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val target = receiver as BringIntoViewRequester
                    val state = first as TextFieldValue
                    val style = (second as LegacyTextFieldState).textDelegate
                    val layout = (third as TextLayoutResultProxy).value
                    val mapping = fourth as OffsetMapping
                    resumed = true
                    // The position is the selection's end, mapped by the OffsetMapping into a layout
                    // offset.
                    val offset = mapping.originalToTransformed(state.selection.max)
                    // For example, with a layout.layoutInput.text.text length of 5, offset 2 uses layout.getBoundingBox(2) and
                    // offset 5 uses layout.getBoundingBox(4), the last character. Offset 0 on empty text builds
                    // a fallback rect from the low 32 bits of the value packed from the style.
                    val rect: Rect = if (offset < layout.layoutInput.text.text.length) {
                        layout.getBoundingBox(offset)
                    } else if (offset != 0) {
                        layout.getBoundingBox(offset - 1)
                    } else {
                        val packed = TextFieldDefaultSize.computeSizeForDefaultText(style.style, style.density, style.fontFamilyResolver)
                        Rect(0.0f, 0.0f, 1.0f, (packed and 0xffffffffL).toInt().toFloat())
                    }
                    // Only one suspension point exists, so the resume path just checks the result
                    // and returns Unit.
                    if (target.bringIntoView(rect, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val input = receiver as ProduceStateScope<Any?>
                    val source = first as Lifecycle
                    val config = second as Lifecycle.State
                    // The handler combines the third and fourth slots with the input scope, and
                    // LifecycleCoroutines.repeatOnLifecycle runs the source with the config and that handler.
                    val handler = CollectAsStateBody(third as CoroutineContext, fourth as Flow<Any?>, input, null, 1.toByte())
                    resumed = true
                    if (LifecycleCoroutines.repeatOnLifecycle(source, config, handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                val job: Job
                val registration: ApplyObserverHandle
                val failure: Throwable?
                if (!wasResumed) {
                    ResultHelpers.throwOnFailure(result)
                    // The job recorded in the recomposer comes from the scope's coroutineContext through job.
                    job = (receiver as CoroutineScope).coroutineContext.job
                    val recomposer = second as RecomposerCopy
                    // Under the recomposer.stateLock lock, start is refused if closeCause holds a close cause, if
                    // the currentState state is at or before ShuttingDown, or if runnerJob is already set. Otherwise
                    // the job is recorded in runnerJob and deriveStateLocked() is called.
                    synchronized(recomposer.stateLock) {
                        val closeCause = recomposer.closeCause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.currentState.value as Recomposer.State).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.runnerJob = job
                        recomposer.deriveStateLocked()
                    }
                    // The observer is added to SnapshotApplyObservers.applyObservers under the SnapshotApplyObservers.lock lock, and registration wraps
                    // it so cleanup can call dispose() on it.
                    val observer = ApplyObserverLambda(second as RecomposerCopy, 9.toByte())
                    SnapshotApplyObservers.advanceGlobalSnapshot(SnapshotApplyObservers.emptyLambda)
                    synchronized(SnapshotApplyObservers.lock) {
                        SnapshotApplyObservers.applyObservers = SnapshotApplyObservers.applyObservers + observer
                    }
                    registration = ApplyObserverHandle(observer)
                    val entry = (second as RecomposerCopy).recomposerInfo
                    // Appends the entry to the shared linked registry, retrying until compare-and-set succeeds.
                    do {
                        val stateRef: MutableStateFlow<Any?> = RecomposerCopy.runningRecomposers
                        val current = stateRef.value as PersistentOrderedSet
                        val marker = LinkMarkers.endOfChain
                        val map = current.hashMap
                        // If the entry is already present, updated is current and the loop exits
                        // without a compare-and-set. With an empty list, the entry becomes head
                        // and tail, with marker on both sides. Otherwise, adding C after tail B
                        // changes B's link to (its previous, C), gives C the link (B, marker) and
                        // makes C the tail.
                        val updated: PersistentOrderedSet = if (map.containsKey(entry)) {
                            current
                        } else if (current.isEmpty()) {
                            val extended = map.plusLink(entry, OrderedSetLinks(marker, marker))
                            PersistentOrderedSet(entry, entry, extended)
                        } else {
                            val last = current.lastElement
                            val lastLink = map.get(last) as OrderedSetLinks
                            val extended = map.plusLink(last, OrderedSetLinks(lastLink.previous, entry)).plusLink(entry, OrderedSetLinks(last, marker))
                            PersistentOrderedSet(current.firstElement, entry, extended)
                        }
                    } while (current !== updated && !stateRef.compareAndSet(current, updated))
                    failure = try {
                        val target = second as RecomposerCopy
                        // knownCompositions() is read under the lock, but each item's invalidateAll() runs after the lock is
                        // released.
                        val items: List<*> = synchronized(target.stateLock) {
                            target.knownCompositions()
                        }
                        val size = items.size
                        for (index in 0 until size) {
                            (items[index] as ControlledComposition).invalidateAll()
                        }
                        val block = RecompositionRunnerBlock(third as suspend CoroutineScope.(MonotonicFrameClock) -> Unit, fourth as MonotonicFrameClock, null, 11.toByte())
                        // The job and registration are saved before suspending because the resume
                        // path reads them back from receiver and first.
                        receiver = job
                        first = registration
                        resumed = true
                        if (CoroutineScopeBridge.coroutineScope(block, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    if (!wasResumed) {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    registration = first as ApplyObserverHandle
                    job = receiver as Job
                    failure = try {
                        ResultHelpers.throwOnFailure(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Cleanup runs after both normal and failing completion. runnerJob is cleared only if it
                // still holds this job, so a job recorded by another run is left in place. Any
                // failure is rethrown only after deriveStateLocked() and RunningRecomposers.removeRunning have run.
                registration.dispose()
                val recomposer = second as RecomposerCopy
                synchronized(recomposer.stateLock) {
                    if (recomposer.runnerJob === job) {
                        recomposer.runnerJob = null
                    }
                    recomposer.deriveStateLocked()
                }
                RunningRecomposers.removeRunning((second as RecomposerCopy).recomposerInfo)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val coroutineScope = receiver as CoroutineScope
                    val source = first as Flow<Any?>
                    // The handler combines the scope with the transform, callback and target, and
                    // CrossAxisAlignment.collectLatest runs the source with it.
                    val handler = CollectLatestHandler(coroutineScope, third as (Any?, Any?, Any?) -> Any?, second as (Any?) -> Any?, fourth as CollectLatestTarget, null)
                    resumed = true
                    if (CrossAxisAlignment.collectLatest(source, handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val service = first as ProxyVpnService
                val coroutineScope = receiver as CoroutineScope
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                if (!wasResumed || wasResumed) {
                    ResultHelpers.throwOnFailure(result)
                    // Polls every 500 ms until the public IP can be fetched.
                    while (true) {
                        coroutineScope.ensureActive()
                        // The loop ends without a result when isServerUnchanged on the captured values
                        // returns false, or when the xray process id is not positive or that process is no
                        // longer running.
                        if (!VpnConnectCoroutine.isServerUnchanged(second as SettingsRepository, third as ConfigSource, fourth as ConfigSource)) {
                            break
                        }
                        val processId = service.xrayProcessId
                        if (processId <= 0 || !NativeProcess.isRunning(processId)) {
                            break
                        }
                        // A throwing fetch counts as a failed attempt and leads to another round;
                        // the first successful fetch returns Unit.
                        val ipResult = kotlin.runCatching { service.fetchPublicIp() }
                        if (!ipResult.isFailure) {
                            return Unit
                        }

                        // The scope is stored again before the delay because a resume re-enters
                        // from the top and reads it from receiver. Three failed fetches therefore
                        // take at least 1.5 s of delays.
                        receiver = coroutineScope
                        resumed = true
                        if (DelayBridge.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    CoroutineFailures.illegalState("Check failed.")
                    return null
                }
                CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
