/*
 * The names CaseSuspendLambda gives to its base, to the coroutine machinery and to the
 * collaborators of its nineteen bodies, mapped to the real library classes where there is one
 * (kotlinx.coroutines, Compose, lifecycle, WorkManager's constraint types) and otherwise written
 * from what the bodies call of them. Suspending calls are made with the lambda itself as the
 * continuation: each bridge starts the real suspend function for that continuation and returns
 * COROUTINE_SUSPENDED or its result.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlin.jvm.internal.Ref

// ---- The lambda's base and the coroutine machinery ----

/** A suspend lambda of the library's shape: invokeSuspend runs the body, create copies it for a completion. */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation<Any?>?) : BaseSuspendLambda(arity, completion) {
    abstract fun invokeSuspend(result: Any?): Any?

    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    final override fun invokeStateMachine(result: Any?): Any? = invokeSuspend(result)

    final override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = create(completion, value)
}

object StdlibFunctions {
    fun throwOnFailure(result: Any?) = ResultHelpers.throwOnFailure(result)

    fun until(from: Int, to: Int): kotlin.ranges.IntRange = from until to
}

object ResultFunctions {
    fun exceptionOrNull(result: Any?): Throwable? = (result as? Failure)?.exception
}

object CollectionFunctions {
    fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}

object ListFunctions {
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}

object CoroutineFunctions {
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()

    /** The context of a coroutine started in scope with context added. */
    fun newContext(scope: ScopeHandle?, context: CoroutineContext): CoroutineContext =
        (scope as CoroutineScope).newCoroutineContext(context)

    fun delay(millis: Long, completion: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.delay(millis) }.startCoroutineUninterceptedOrReturn(completion)

    fun distinctUntilChanged(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}

object ScopeFunctions {
    fun coroutineScope(block: suspend (CoroutineScope) -> Unit, completion: Continuation<Any?>): Any? =
        suspend { coroutineScope { block(this) } }.startCoroutineUninterceptedOrReturn(completion)
}

/** collect(collector) for the continuation. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(completion)

/**
 * A flow made from source by kind: 2 combines the array of constraint flows into the first state
 * that is not ConstraintsMet (FirstNonEmptyCollector); any other kind is the flow itself.
 */
fun FlowWrapper(source: Any?, kind: Byte): Flow<Any?> = when (kind.toInt()) {
    2 -> {
        @Suppress("UNCHECKED_CAST")
        val flows = (source as Array<Flow<Any?>>).toList()
        val pick = FirstNonEmptyCollector()
        combineTransform(flows) { values -> pick(this, values) }
    }
    else -> source as Flow<Any?>
}

/** snapshotFlow over the reader. */
fun SnapshotFlow(reader: () -> Any?, completion: Any?): Flow<Any?> = snapshotFlow(reader)

// ---- Cases 0 and 6: emitting an interaction ----

fun MutableInteractionSource.emit(interaction: Interaction?, completion: Continuation<Any?>): Any? =
    suspend { emit(interaction!!) }.startCoroutineUninterceptedOrReturn(completion)

/** Told once the interaction has been emitted. */
fun interface EmitCallback {
    fun onEmitted()
}

// ---- Case 1: a bring-into-view request on a scrolling node ----

/** The node asked to bring a child into view, and the scrolling node that does it. */
interface BringIntoViewRequester {
    val scrollNode: ScrollNode

    /** The child's rectangle (rect of the layout, or its whole size) in this node's coordinates. */
    fun boundsOf(layout: LayoutCoordinates?, rect: (() -> Rect?)?): Rect?
}

/** The current bounds of the request, read each time it is invoked. */
class BoundsLambda(val requester: BringIntoViewRequester, val layout: LayoutCoordinates?, val rect: (() -> Rect?)?) : () -> Any? {
    override fun invoke(): Any? = requester.boundsOf(layout, rect)
}

interface ScrollNode {
    val requests: BringRequestQueue
    val isAnimating: Boolean

    fun launchAnimation(delayMillis: Long)

    /** Whether rect already shows in the viewport with the given margins. */
    fun isRectVisible(rect: Rect, startMargin: Long, endMargin: Long): Boolean

    companion object {
        /** isRectVisible with the margins the mask leaves as given. */
        fun isRectVisible(node: ScrollNode, rect: Rect, startMargin: Long, endMargin: Long, mask: Int): Boolean =
            node.isRectVisible(rect, startMargin, endMargin)
    }
}

/** The pending requests, the newest innermost last. */
class BringRequestQueue {
    val vector = RequestVector()
}

class RequestVector : ArrayList<Any?>() {
    val content: Array<Any?>
        get() = toArray()
}

class BringRequest(val bounds: () -> Any?, val continuation: CancellableCont)

// ---- Case 2: a channel flow's producer drained into the collector ----

/** A channel flow: its context, buffer and overflow, and the block that sends its values. */
interface ChannelFlowRef {
    val context: CoroutineContext
    val capacity: Int
    val overflow: BufferOverflow

    suspend fun collectTo(scope: ProducerScope<Any?>)
}

object ChannelFunctions {
    fun channel(capacity: Int, mask: Int, overflow: BufferOverflow): Channel<Any?> = Channel(capacity, overflow)

    fun launch(scope: Any?, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        (scope as CoroutineScope).launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}

/** A producer over channel in context; start runs its block, and the channel closes when the block ends. */
fun ProducerScopeImpl(context: CoroutineContext, channel: Channel<Any?>): ProducerScope<Any?> = ChannelProducerScope(context, channel)

class ChannelProducerScope(override val coroutineContext: CoroutineContext, override val channel: Channel<Any?>) :
    ProducerScope<Any?>, SendChannel<Any?> by channel

fun ProducerScope<Any?>.start(mode: CoroutineStart, receiver: Any?, block: suspend (Any?) -> Unit) {
    CoroutineScope(coroutineContext).launch(start = mode) { block(receiver) }.invokeOnCompletion { channel.close(it) }
}

/** Closes the channel (cancel false) or cancels it (cancel true). */
fun SendChannel<Any?>.close(cause: Throwable?, cancel: Boolean): Boolean {
    if (cancel && this is ReceiveChannel<*>) {
        cancel(cause as? java.util.concurrent.CancellationException)
        return true
    }
    return close(cause)
}

object FlowFunctions {
    fun emitAllFromChannel(
        collector: FlowCollector<Any?>?,
        producer: ProducerScope<Any?>,
        consume: Boolean,
        completion: Continuation<Any?>,
    ): Any? = suspend { collector!!.emitAll(producer.channel as ReceiveChannel<Any?>) }.startCoroutineUninterceptedOrReturn(completion)
}

object ProducerFunctions {
    fun awaitClose(producer: ProducerScope<Any?>, onClose: () -> Unit, completion: Continuation<Any?>): Any? =
        suspend { producer.awaitClose(onClose) }.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * A suspend block of one captured value or two: kind 7 runs the channel flow's block in the
 * producer it is given; kind 19 waits the controller's timeout and then reports the network
 * constraint not met (the connectivity stop reason) to the producer.
 */
class SuspendBlock(val first: Any?, val second: Any?, completion: Any?, val kind: Byte) : suspend (Any?) -> Unit {
    constructor(first: Any?, completion: Any?, kind: Byte) : this(first, null, completion, kind)

    override suspend fun invoke(scope: Any?) {
        when (kind.toInt()) {
            7 -> (first as ChannelFlowRef).collectTo(scope as ProducerScope<Any?>)
            else -> {
                delay((first as NetworkRequestController).timeoutMs)
                (second as ProducerScope<Any?>).trySend(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
            }
        }
    }
}

// ---- Case 3: a supplier's value into a reference ----

interface SuspendSupplier {
    fun get(completion: Continuation<Any?>): Any?
}

// ---- Cases 4 and 5: pressed state around a gesture ----

interface GestureHandler {
    val isPressed: MutableState<Any?>
    val detector: GestureDetector?
    val options: Any?
}

/** Detects gestures on the input, running onGesture (a case 4 body) for each. */
interface GestureDetector {
    suspend fun detect(input: PointerInputScope?, onGesture: Function2<Any?, Any?, Any?>?, options: Any?)
}

class GestureBlock(
    val input: PointerInputScope?,
    val detector: GestureDetector?,
    val onGesture: Function2<Any?, Any?, Any?>?,
    val options: Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        detector?.detect(input, onGesture, options)
    }
}

// ---- Case 7: the global snapshot's apply requests ----

fun QueueIterator(channel: ReceiveChannel<Unit>): ChannelIterator<Unit> = channel.iterator()

fun ChannelIterator<Unit>.hasNext(completion: Continuation<Any?>): Any? =
    suspend { hasNext() }.startCoroutineUninterceptedOrReturn(completion)

object SnapshotFlags {
    /** Set while an apply request is waiting in the channel. */
    val pendingApply = AtomicBoolean(false)
}

/**
 * The global snapshot as case 7 reads it. Compose keeps the global snapshot's modified set to
 * itself; Snapshot.sendApplyNotifications makes the same check under its own lock before it
 * advances, so the set reported here stands for "may have changes" and the advance hands on to it.
 */
object SnapshotManager {
    val lock = Any()
    val globalSnapshot = GlobalSnapshotRef

    fun advanceGlobalSnapshot() = Snapshot.sendApplyNotifications()
}

object GlobalSnapshotRef {
    val modified: Set<Any>?
        get() = setOf(Unit)
}

// ---- Case 8: a block's outcome into a callback future ----

/** The completer of a callback-made future: set, setException, or cancelled with its future. */
class CallbackCompleter {
    var tag: Any? = null
    var future: SafeFuture? = null
    var cancellationFuture: CompletableFuture<Any?>? = null
    var cancelled = false

    fun set(value: Any?): Boolean = future?.delegate?.complete(value) ?: false

    fun setException(error: Throwable): Boolean = future?.delegate?.completeExceptionally(error) ?: false
}

class SafeFuture(val delegate: CompletableFuture<Any?>)

// ---- Case 9: the network constraint's states into a producer ----

fun Constraints.requiredNetworkRequest(): NetworkRequest? = requiredNetworkRequest

interface NetworkRequestController {
    val connectivityManager: ConnectivityManager
    val timeoutMs: Long
}

/** The logging level WorkManager was configured with. */
val Logger.minimumLevel: Int
    get() = WorkManagerImpl.getInstance()?.configuration?.minimumLoggingLevel ?: Log.INFO

object ConstraintLogging {
    val tag: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}

val ConstraintsState.ConstraintsMet.INSTANCE: ConstraintsState.ConstraintsMet
    get() = this

/**
 * The one default-network callback that all network requests share from API 30: each change of
 * capabilities tells every registered listener whether its request is satisfied.
 */
object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    val lock = Any()
    val requests = LinkedHashMap<PairLambda, NetworkRequest>()
    var hasCapabilities = false
    var lastCapabilities: NetworkCapabilities? = null

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        val listeners = synchronized(lock) {
            lastCapabilities = capabilities
            hasCapabilities = true
            requests.entries.toList()
        }
        for ((onState, request) in listeners) {
            onState.accept(if (request.canBeSatisfiedBy(capabilities)) ConstraintsState.ConstraintsMet else ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
        }
    }

    override fun onLost(network: Network) {
        val listeners = synchronized(lock) {
            lastCapabilities = null
            requests.keys.toList()
        }
        for (onState in listeners) onState.accept(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
    }
}

/** A callback of its own for one request (below API 30). */
class NetworkCallbackWrapper(val onState: PairLambda) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = onState.accept(ConstraintsState.ConstraintsMet)

    override fun onLost(network: Network) = onState.accept(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
}

val SharedNetworkCallback.INSTANCE: SharedNetworkCallback
    get() = this

var Ref.BooleanRef.value: Boolean
    get() = element
    set(value) {
        element = value
    }

/** Kind 16: takes the listener off the shared callback, unregistering it with the last one. */
class DisposeLambda(val onState: PairLambda, val manager: ConnectivityManager, val kind: Byte) : () -> Unit {
    override fun invoke() {
        synchronized(SharedNetworkCallback.lock) {
            SharedNetworkCallback.requests.remove(onState)
            if (SharedNetworkCallback.requests.isEmpty()) {
                manager.unregisterNetworkCallback(SharedNetworkCallback)
            }
        }
    }
}

/** Kind 4: unregisters the request's own callback if its registration succeeded. */
class TripleLambda(
    val registered: Ref.BooleanRef,
    val manager: ConnectivityManager,
    val callback: ConnectivityManager.NetworkCallback,
    val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        if (registered.element) manager.unregisterNetworkCallback(callback)
    }
}

/** What awaitClose runs when the producer's channel closes: the disposer. */
class AwaitCloseLambda(val disposer: () -> Unit, val kind: Byte) : () -> Unit {
    override fun invoke() = disposer()
}

/**
 * A lambda over two captured values, by kind: 5 takes a cancelled bring-into-view request off the
 * queue; 15 receives a network constraint state, ending the producer's timeout job and sending the
 * state; 20 collects values into the scroller with the scroll scope.
 */
class PairLambda(val first: Any?, val second: Any?, val kind: Byte) : (Throwable?) -> Unit, FlowCollector<Any?> {
    override fun invoke(cause: Throwable?) {
        (first as BringRequestQueue).vector.remove(second)
    }

    fun accept(state: Any?) {
        (first as Job).cancel(null)
        (second as ProducerScope<Any?>).trySend(state)
    }

    override suspend fun emit(value: Any?) {
        (second as ScrollerState).scroll(first as CoroutineScope?, value)
    }
}

// ---- Case 10: pruning the update list ----

fun MutableState<Any?>.setValue(value: Any?) {
    this.value = value
}

fun MutableState<Any?>.getValue(): Any? = value

data class UpdateInfoList(val items: List<Any?>) {
    companion object {
        /** The list with new items (the other argument and the mask leave the rest as it is). */
        fun copy(list: UpdateInfoList, items: List<Any?>, other: Any?, mask: Int): UpdateInfoList = list.copy(items = items)
    }
}

class UpdateItem(val timestamp: String?)

// ---- Case 11: a task that resumes the lambda itself ----

interface PendingTask {
    fun runIn(scope: ScopeHandle?, callback: TaskCallback?, continuation: Continuation<Any?>)
}

interface TaskCallback

// ---- Case 12: a block's outcome into a deferred ----

/** What can be completed with a value or a FailedResult. */
interface JobState {
    fun complete(state: Any?)
}

class DeferredResult(val deferred: CompletableDeferred<Any?>) : JobState {
    override fun complete(state: Any?) {
        if (state is FailedResult) deferred.completeExceptionally(state.cause) else deferred.complete(state)
    }
}

class FailedResult(val cause: Throwable, val handled: Boolean)

// ---- Case 13: a producer while the lifecycle is started ----

interface ViewHolderRef {
    val target: Any?
}

fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle

object LifecycleFunctions {
    fun repeatOnLifecycle(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        block: suspend (CoroutineScope) -> Unit,
        completion: Continuation<Any?>,
    ): Any? = suspend { lifecycle.repeatOnLifecycle(state) { block(this) } }.startCoroutineUninterceptedOrReturn(completion)
}

/** Kind 10: each time it runs it sends a tick to the producer. */
class ScopedBlock(val producer: ProducerScope<Any?>?, completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        producer?.send(Unit)
    }
}

// ---- Cases 14 and 15: scrolling ----

interface ScrollerState {
    var pointerScope: PressGestureScope?
    val scope: CoroutineScope

    suspend fun scroll(scrollScope: CoroutineScope?, value: Any?)
}

// ---- Case 16: a state's values into a sink ----

interface StateSource {
    val value: Any?
}

interface ValueSink {
    fun accept(scope: ScopeHandle?, value: Any?)
}

/** Kind 1: reads the source's value. */
class ReadLambda(val source: StateSource?, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = source?.value
}

/** Kind 4 hands each value to the sink with the scope; kind 6 tells the listener the spec's new constraint state. */
class CollectorLambda(val target: Any?, val with: Any?, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            4 -> (target as ValueSink).accept(with as ScopeHandle?, value)
            else -> (target as OnConstraintsStateChangedListener).onConstraintsStateChanged(with as WorkSpec, value as ConstraintsState)
        }
    }
}

// ---- Case 18: a work spec's constraints tracked into a listener ----

interface ConstraintsTracker {
    val controllers: List<androidx.work.impl.constraints.controllers.ConstraintController>
}

