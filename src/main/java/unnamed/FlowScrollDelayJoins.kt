/*
 * What DelayedAssign, DelayPolicy, InputDispatcher, ActionRunner, CollectingContinuation,
 * AnimationScaleWatcher and CombineFlow call, written from those calls. None of those callers is
 * reached when the app runs: the types hold what their callers pass, and a body not written here
 * throws UnsupportedOperationException, as the tree does elsewhere.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/** The wait DelayedAssign takes first; nothing gives its length, so it is zero. */
object DelayedAssignTiming {
    @JvmField
    val delayMillis: Long = 0L
}

interface ValuePoller {
    fun offer(value: PolledValue)
}

class PolledValue

class PolledValueOwner {
    @JvmField
    var primary: PolledValue? = null

    @JvmField
    var secondary: PolledValue? = null
}

// DelayPolicy: its source is a DelaySource (under the name TimeSource there), its waits Durations.
class SourceEntry

interface DelaySource {
    val active: Boolean

    suspend fun delay(duration: Duration): Duration
}

/** A length of time in nanoseconds; between(start, end) is end less start, as java.time's. */
class Duration(@JvmField val nanos: Long) {
    companion object {
        @JvmStatic
        fun between(start: Duration, end: Duration): Duration = Duration(end.nanos - start.nanos)
    }
}

class ScrollableNode(@JvmField val scrollingLogic: ScrollingLogic)

abstract class ScrollingLogic {
    abstract suspend fun scroll(priority: MutatePriority, block: KeyScrollBlock)

    abstract suspend fun onScrollStopped(velocity: Long, flag: Boolean)

    companion object {
        @JvmStatic
        suspend fun semanticsScrollBy(logic: ScrollingLogic, value: Long): Any? = throw UnsupportedOperationException()
    }
}

class KeyScrollBlock(@JvmField val value: Long, completion: Continuation<Any?>?)

class OffsetValue(@JvmField val packedValue: Long)

abstract class OffsetScrollScope {
    companion object {
        @JvmStatic
        suspend fun scrollBy(target: OffsetScrollScope, value: OffsetValue, source: OffsetScrollSource): Any? = throw UnsupportedOperationException()
    }
}

class OffsetScrollSource {
    companion object {
        @JvmField
        val UserInput = OffsetScrollSource()
    }
}

// ActionRunner: its repository and the blocks it builds over it.
interface ActionChannel

/** coroutineScope { block } for a suspending caller. */
suspend fun CoroutineScopeBridge.coroutineScope(block: (Any?, Any?) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { coroutineScope(block, it) }

/** flow.collectLatest(action) for a suspending caller. */
suspend fun CrossAxisAlignment.Companion.collectLatest(flow: Flow<Any?>, action: (Any?, Any?) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { collectLatest(flow, action, it) }

class ScopedSourceBlock(@JvmField val source: Flow<Any?>, @JvmField val repository: ActionChannel, completion: Continuation<Any?>?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

class LatestValueBlock(@JvmField val repository: ActionChannel, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

class ChannelLambda(@JvmField val target: Any?, @JvmField val kind: Byte)

class ChannelKindLambda(@JvmField val target: Any?, @JvmField val kind: Byte)

class WrappedLambda(@JvmField val target: Any?, @JvmField val kind: Byte)

class SizedBuffer(@JvmField val size: Int)

object ActionDefaults {
    @JvmField
    val defaultValue: Any? = null
}

class ActionRef

class AssembledActionBlock(
    @JvmField val buffer: SizedBuffer,
    @JvmField val ref: ActionRef,
    unusedThird: Any?,
    @JvmField val wrapped: WrappedLambda,
    @JvmField val applyObserver: ApplyObserverLambda,
    @JvmField val kindLambda: ChannelKindLambda,
    @JvmField val readRecorder: ReadRecorder,
    unusedLast: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

// CollectingContinuation's frame types.
interface CollectingScope

interface CollectingOwner

// AnimationScaleWatcher: the latency refresh while the list is visible, as a LaunchedEffect body.
interface SelectionSource

interface SelectionAction

/** The snapshot block (kind 13) AnimationScaleWatcher observes, over the source and selection. */
class SnapshotSelectionBlock(@JvmField val source: SelectionSource, @JvmField val selection: Set<*>, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException()
}

/** The handler run for each new snapshot value. */
class SnapshotValueHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val action: SelectionAction,
    @JvmField val sortOrder: MutableState<Any?>,
    @JvmField val loading: MutableState<Any?>,
    @JvmField val navState: MutableState<Any?>,
    @JvmField val memberSortOrder: MutableState<Any?>,
    completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

/** mapLatest's transform: the value mapped by transform (a function of the value and a continuation). */
class MapLatestTransform(@JvmField val transform: (Any?, Any?) -> Any?, completion: Continuation<Any?>?)

/** flow.mapLatest(transform) with the given context, capacity and overflow. */
fun ChannelFlowTransformLatest(transform: MapLatestTransform, flow: Flow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow): Flow<Any?> =
    flow.transformLatest { value -> emit(suspendCoroutineUninterceptedOrReturn<Any?> { transform.transform.invoke(value, it) }) }
        .buffer(capacity, overflow).flowOn(context)

/** The collector that drops every value. */
object NopCollector {
    @JvmField
    val instance: FlowCollector<Any?> = FlowCollector { }
}

/** Collects flow into collector: the upstream's failure, or null once it completes; the collector's own failures go on. */
suspend fun JsonHelpers.catchFailure(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
    var downstream: Throwable? = null
    try {
        flow.collect { value ->
            try {
                collector.emit(value)
            } catch (thrown: Throwable) {
                downstream = thrown
                throw thrown
            }
        }
    } catch (thrown: Throwable) {
        if (thrown === downstream || thrown is kotlinx.coroutines.CancellationException) throw thrown
        return thrown
    }
    return null
}

/** retryWhen's predicate: whether to collect again after the attempt-th failure cause. */
interface RetryPredicate {
    suspend fun shouldRetry(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean
}

interface ValueTransform {
    suspend fun transform(value: Any?): Any?
}

/** Emits each value, transformed, to the downstream collector. */
class TransformingCollector(@JvmField val ref: kotlin.jvm.internal.Ref.ObjectRef<Any?>, @JvmField val downstream: FlowCollector<Any?>, @JvmField val transform: ValueTransform) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(transform.transform(value))
}

class TaggedCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val task: TaggedTask, @JvmField val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}

interface CombineTransform {
    suspend fun combine(values: Array<Any?>): Any?
}

/** combine's step (kind 2): emits the transform of the latest values. */
class CombineStep(completion: Continuation<Any?>?, @JvmField val transform: CombineTransform, @JvmField val kind: Byte) {
    suspend fun run(collector: FlowCollector<Any?>, values: Array<Any?>) {
        if (kind.toInt() != 2) throw UnsupportedOperationException()
        collector.emit(transform.combine(values))
    }
}

/** combine(flows) into collector, each step given the latest values (kotlinx makes the array itself). */
suspend fun CoroutineHelpers.combineInto(collector: FlowCollector<Any?>, arrayFactory: Any?, step: CombineStep, flows: Array<FlowSource>) =
    combineTransform<Any?, Any?>(*flows) { values -> step.run(this, values) }.collect(collector)
