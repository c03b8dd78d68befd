/*
 * Holds nineteen two-argument suspend bodies in one class, with the case byte choosing which one
 * runs. invoke casts the incoming argument and calls create, which builds a fresh instance
 * carrying the captured values and, for some cases, the argument in first. invoke then starts that
 * instance with invokeSuspend(Unit). invokeSuspend uses resumed to tell a first entry from a
 * resumption. On first entry it starts the suspending call and returns COROUTINE_SUSPENDED if that
 * call suspends; on resumption it takes the call's outcome from result and finishes the remaining
 * steps. Values needed after a suspension are parked in first or second so the resumed call can
 * read them back.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import com.raldeza.tv.R
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Two-argument suspend lambda whose body is chosen by [case]; [first], [second]
 * and [third] hold the values captured for that body.
 */
class CaseSuspendLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Stays false until a body is about to make its suspending call. invokeSuspend reads it to
     * pick the start branch or the resume branch, so it must be set before the call: if it were
     * set after, a resumption would rerun the start branch.
     */
    var resumed: Boolean = false
    /**
     * Selects the branch in invoke, create and invokeSuspend. Any value above 17 falls into the
     * else branches, and create always builds those copies with case 18.
     */
    val case: Byte
    /**
     * Fixed at construction and never reassigned; in every case it holds the last captured
     * collaborator.
     */
    val third: Any?
    var first: Any? = null
    /**
     * Holds a captured value; case 7 also stores its queue iterator here while suspended.
     */
    var second: Any? = null

    /**
     * Used when all three values come from captures, so create copies first from this instance
     * instead of taking the invocation argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, case: Byte) : super(2, completion) {
        this.case = case
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves first null; create assigns the invocation argument to it right after construction.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<Any?>?, case: Byte) : super(2, completion) {
        this.case = case
        this.second = second
        this.third = third
    }

    /**
     * Always produces case 7. first and second stay null until invokeSuspend stores the channel
     * and iterator there.
     */
    constructor(queue: ReceiveChannel<Unit>?, completion: Continuation<Any?>?) : super(2, completion) {
        this.case = 7
        this.third = queue
    }

    /**
     * Every branch does the same three steps: check the argument's type with a cast, build a fresh
     * instance through create, then run it with Unit. Only the cast target differs
     * (PointerScopeRef for 4 and 15, ProducerScopeImpl for 9, ChannelProducer for 13,
     * ScrollScopeRef for 14). For cases 0, 1, 3, 5, 6, 7, 17 and the else branch, create ignores
     * the argument, so it is checked but then dropped.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // Unit is the first result, so the throwOnFailure check on the start branch passes and the
        // body begins its work.
        val unit = Unit
        when (case.toInt()) {
            0 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            1 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            2 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            3 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            4 -> {
                val pointerScope = value as PressGestureScope?
                return (create(completion as Continuation<Any?>?, pointerScope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            5 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            6 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            7 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            8 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            9 -> {
                val producer = value as ProducerScope<Any?>?
                return (create(completion as Continuation<Any?>?, producer) as CaseSuspendLambda).invokeSuspend(unit)
            }
            10 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            11 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            12 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            13 -> {
                val producer = value as ProducerScope<Any?>?
                return (create(completion as Continuation<Any?>?, producer) as CaseSuspendLambda).invokeSuspend(unit)
            }
            14 -> {
                val scrollScope = value as CoroutineScope?
                return (create(completion as Continuation<Any?>?, scrollScope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            15 -> {
                val pointerScope = value as PressGestureScope?
                return (create(completion as Continuation<Any?>?, pointerScope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            16 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            17 -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
            else -> {
                val scope = value as ScopeHandle?
                return (create(completion as Continuation<Any?>?, scope) as CaseSuspendLambda).invokeSuspend(unit)
            }
        }
    }

    /**
     * Each call returns a new instance, so every invocation gets its own resumed flag and its own
     * first and second slots. The template instance is never run directly. Cases 2, 4 and 8
     * through 16 take value into first; the other cases copy first from this instance and ignore
     * value.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (case.toInt()) {
            0 -> return CaseSuspendLambda(first as MutableInteractionSource?, second as Interaction?, third as EmitCallback?, completion, 0.toByte())
            1 -> return CaseSuspendLambda(first as BringIntoViewRequester?, second as LayoutCoordinates?, third as (() -> Rect?)?, completion, 1.toByte())
            2 -> {
                val created = CaseSuspendLambda(second as FlowCollector<Any?>?, third as ChannelFlowRef?, completion, 2.toByte())
                created.first = value
                return created
            }
            3 -> return CaseSuspendLambda(second as Ref.ObjectRef<Any?>?, third as SuspendSupplier?, completion, 3.toByte())
            4 -> {
                val created = CaseSuspendLambda(second as GestureHandler?, third as Function2<Any?, Any?, Any?>?, completion, 4.toByte())
                created.first = value
                return created
            }
            5 -> return CaseSuspendLambda(first as GestureHandler?, second as PointerInputScope?, third as Function2<Any?, Any?, Any?>?, completion, 5.toByte())
            6 -> return CaseSuspendLambda(first as MutableInteractionSource?, second as Interaction?, third as EmitCallback?, completion, 6.toByte())
            // Case 7 reuses the queue-only constructor, leaving first and second empty.
            7 -> return CaseSuspendLambda(third as ReceiveChannel<Unit>?, completion)
            8 -> {
                val created = CaseSuspendLambda(second as Function2<Any?, Any?, Any?>?, third as CallbackCompleter?, completion, 8.toByte())
                created.first = value
                return created
            }
            9 -> {
                val created = CaseSuspendLambda(second as Constraints?, third as NetworkRequestController?, completion, 9.toByte())
                created.first = value
                return created
            }
            10 -> {
                val created = CaseSuspendLambda(second as Long?, third as MutableState<Any?>?, completion, 10.toByte())
                created.first = value
                return created
            }
            11 -> {
                val created = CaseSuspendLambda(second as PendingTask?, third as TaskCallback?, completion, 11.toByte())
                created.first = value
                return created
            }
            12 -> {
                val created = CaseSuspendLambda(second as DeferredResult?, third as Function2<Any?, Any?, Any?>?, completion, 12.toByte())
                created.first = value
                return created
            }
            13 -> {
                val created = CaseSuspendLambda(second as ViewHolderRef?, third as LifecycleOwner?, completion, 13.toByte())
                created.first = value
                return created
            }
            14 -> {
                val created = CaseSuspendLambda(second as Flow<Any?>?, third as ScrollerState?, completion, 14.toByte())
                created.first = value
                return created
            }
            15 -> {
                val created = CaseSuspendLambda(second as ScrollerState?, third as Function2<Any?, Any?, Any?>?, completion, 15.toByte())
                created.first = value
                return created
            }
            16 -> {
                val created = CaseSuspendLambda(second as StateSource?, third as ValueSink?, completion, 16.toByte())
                created.first = value
                return created
            }
            17 -> return CaseSuspendLambda(first as Context?, second as NotificationInfo?, third as MutableState<Any?>?, completion, 17.toByte())
            else -> return CaseSuspendLambda(first as ConstraintsTracker?, second as WorkSpec?, third as OnConstraintsStateChangedListener?, completion, 18.toByte())
        }
    }

    /**
     * Each branch returns COROUTINE_SUSPENDED when its call suspends and Unit when it finishes.
     * Case 1 can also complete by having its continuation resumed or cancelled from outside. On
     * resumption, result carries the suspended call's outcome and is checked with throwOnFailure
     * before the remaining steps run.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (case.toInt()) {
            0 -> {
                // Case 0 emits one interaction event and then notifies the callback.
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val emitter = first as MutableInteractionSource
                    val event = second as Interaction?
                    resumed = true
                    if (emitter.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                // The callback runs only after emit has completed, whether emit returned at once
                // or resumed later; a null callback is skipped.
                val callback = third as EmitCallback?
                callback?.onEmitted()
                return Unit
            }
            // Case 1 queues a bring-into-view request on the scroll node and suspends until that
            // request finishes or is cancelled.
            1 -> {
                val unit = Unit
                val requester = first as BringIntoViewRequester
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val node = requester.scrollNode
                    // The bounds lambda is called more than once here. A null rect, or one the
                    // node already reports as visible with zero margins, ends the body at once
                    // with Unit and queues nothing.
                    val bounds = BoundsLambda(requester, second as LayoutCoordinates?, third as (() -> Rect?)?)
                    resumed = true
                    val rect = bounds.invoke() as Rect?
                    var outcome: Any?
                    if (rect != null && !ScrollNode.isRectVisible(node, rect, 0L, 0L, 3)) {
                        // A cancellable continuation over the intercepted coroutine. The body
                        // suspends on it until the node resumes the request or it is cancelled.
                        val continuation = CancellableCont(1, CoroutineFunctions.intercepted(this))
                        continuation.initCancellability()
                        val request = BringRequest(bounds, continuation)
                        val requests = node.requests
                        val vector = requests.vector
                        // Bounds are read again before queueing. If they are now null, the
                        // continuation is resumed with Unit right away and nothing is added to the
                        // list.
                        val current = bounds.invoke() as Rect?
                        if (current == null) {
                            continuation.resumeWith(unit)
                        } else {
                            // Registers a cancellation handler built from the request list and
                            // this request, so cancelling the caller's coroutine reaches the
                            // queued request.
                            continuation.invokeOnCancellation(PairLambda(requests, request, 5.toByte()))
                            // The scan runs from index size - 1 down to 0. For three queued
                            // requests it checks 2, then 1, then 0. For an empty list start >
                            // index, so the loop is skipped and the request goes to position 0.
                            val range = StdlibFunctions.until(0, vector.size)
                            val start = range.first
                            var index = range.last
                            var inserted = false
                            // Walk existing requests from the newest; insert after the first one that contains this one.
                            if (start <= index) {
                                while (true) {
                                    val other = (vector.content[index] as BringRequest).bounds.invoke() as Rect?
                                    if (other != null) {
                                        val overlap = current.intersect(other)
                                        // The intersection equals current only when current lies
                                        // inside other. For example, current (10,10,20,20) inside
                                        // other (0,0,100,100) is inserted at index + 1, just after
                                        // its container.
                                        if (overlap == current) {
                                            vector.add(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        if (overlap != other) {
                                            // last starts at size - 1 and counts down to index, so
                                            // the request at index is cancelled with this exception.
                                            val cancellation = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = vector.size - 1
                                            if (index <= last) {
                                                while (true) {
                                                    (vector.content[index] as BringRequest).continuation.cancel(cancellation)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last--
                                                }
                                            }
                                        }
                                    }
                                    // Stops after the request at the start position has been
                                    // checked.
                                    if (index == start) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // If no queued request contains this one, it goes to the front of the
                            // list.
                            if (!inserted) {
                                vector.add(0, request)
                            }
                            // A new animation is launched only when none is running, so queued
                            // requests share the running animation.
                            if (!node.isAnimating) {
                                node.launchAnimation(0L)
                            }
                        }
                        // getResult gives COROUTINE_SUSPENDED while the request is pending. Any
                        // other value means it already finished and is replaced by Unit.
                        outcome = continuation.getResult()
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 2 starts a producer coroutine for the channel flow and drains its channel into
            // the collector.
            2 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val scope = first as ScopeHandle?
                    val collector = second as FlowCollector<Any?>?
                    val flow = third as ChannelFlowRef
                    val context = flow.context
                    val capacity = flow.capacity
                    // A capacity of -3 is turned into -2 for the channel; every other capacity is
                    // passed through unchanged.
                    val producerCapacity = if (capacity == -3) -2 else capacity
                    val overflow = flow.overflow
                    val startMode = CoroutineStart.ATOMIC
                    val block = SuspendBlock(flow, null, 7.toByte())
                    val channel = ChannelFunctions.channel(producerCapacity, 4, overflow)
                    // The producer's context combines the caller's scope with the flow's own
                    // context.
                    val producerContext = CoroutineFunctions.newContext(scope, context)
                    val producer = ProducerScopeImpl(producerContext, channel)
                    // The producer is started with the ATOMIC start mode before draining begins,
                    // so the collector reads from a channel that already has a running sender.
                    producer.start(startMode, producer, block)
                    resumed = true
                    val emitted = FlowFunctions.emitAllFromChannel(collector, producer, true, this)
                    // Any non-suspended result is treated as Unit; only the suspended marker
                    // causes an early return.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 3 runs the supplier and writes what it returns into the target ref's element.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                val value: Any?
                val target: Ref.ObjectRef<Any?>
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = first as Ref.ObjectRef<Any?>
                    StdlibFunctions.throwOnFailure(result)
                    value = result
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    target = second as Ref.ObjectRef<Any?>
                    val supplier = third as SuspendSupplier
                    // The target is copied into first because the resume branch reads it from
                    // there.
                    first = target
                    resumed = true
                    value = supplier.get(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Runs on both paths, with the value taken either from the immediate return or
                // from the resume result.
                target.element = value
                return Unit
            }
            // Case 4 keeps the handler's pressed state true for as long as the block runs.
            4 -> {
                // Read before branching so that both the start and the resume paths can reset it.
                val pressed = (second as GestureHandler).isPressed
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failed resume result clears pressed before the failure propagates.
                    try {
                        StdlibFunctions.throwOnFailure(result)
                    } catch (e: Throwable) {
                        pressed.setValue(false)
                        throw e
                    }
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val pointerScope = first as PressGestureScope?
                    pressed.setValue(true)
                    try {
                        val block = third as Function2<Any?, Any?, Any?>
                        resumed = true
                        if (block.invoke(pointerScope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        pressed.setValue(false)
                        throw e
                    }
                }
                pressed.setValue(false)
                return Unit
            }
            // Case 5 runs gesture detection inside coroutineScope and hands it a case 4 body for
            // each gesture.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val handler = first as GestureHandler
                    val detector = handler.detector
                    val options = handler.options
                    val input = second as PointerInputScope?
                    val block = CaseSuspendLambda(handler, third as Function2<Any?, Any?, Any?>?, null, 4.toByte())
                    resumed = true
                    if (ScopeFunctions.coroutineScope(GestureBlock(input, detector, block, options, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 6 follows case 0 step for step, emitting an interaction update instead of an
            // event.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val emitter = first as MutableInteractionSource
                    val update = second as Interaction?
                    resumed = true
                    if (emitter.emit(update, this) === suspended) {
                        return suspended
                    }
                }
                val callback = third as EmitCallback?
                callback?.onEmitted()
                return Unit
            }
            // Case 7 consumes the request queue as a channel. Each element triggers a check for
            // pending changes in the global snapshot.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                val channel: ReceiveChannel<*>
                // On resumption queue is never assigned. That branch uses only the iterator and
                // channel restored from second and first.
                lateinit var iterator: ChannelIterator<Unit>
                lateinit var queue: ReceiveChannel<Unit>
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // These were stored before the suspending hasNext call, so the resumed call
                    // continues with the same iterator.
                    iterator = second as ChannelIterator<Unit>
                    channel = first as ReceiveChannel<*>
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    queue = third as ReceiveChannel<Unit>
                    channel = queue
                }
                // The try covers the whole loop, so any failure, including a failed resume result,
                // cancels the channel before it propagates.
                try {
                    var hasNext: Any?
                    if (started) {
                        StdlibFunctions.throwOnFailure(result)
                        // On resumption the result is the Boolean that the suspended hasNext call
                        // produced.
                        hasNext = result
                    } else {
                        iterator = QueueIterator(queue)
                        first = channel
                        second = iterator
                        resumed = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    while (hasNext as Boolean) {
                        iterator.next()
                        // The pending-apply flag is cleared before the modified set is checked.
                        SnapshotFlags.pendingApply.set(false)
                        // The lock is held only to read the global snapshot's modified set.
                        // advanceGlobalSnapshot is called after it is released, and only when that
                        // set is non-empty.
                        val hasChanges = synchronized(SnapshotManager.lock) {
                            val modified = SnapshotManager.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        if (hasChanges) {
                            SnapshotManager.advanceGlobalSnapshot()
                        }
                        // Stored again on every pass because hasNext may suspend, and the resumed
                        // call needs them.
                        first = channel
                        second = iterator
                        resumed = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // A CancellationException is passed on as the cause. Any other error, such as
                    // an IllegalStateException, is wrapped in a new CancellationException with the
                    // original as its cause. Either way the original throwable is rethrown after
                    // the channel is cancelled.
                    var cause: CancellationException? = null
                    if (e is CancellationException) {
                        cause = e
                    }
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(e)
                    }
                    channel.cancel(cause)
                    throw e
                }
                // Reached when hasNext returns false; the channel is then cancelled with no cause.
                channel.cancel(null)
                return Unit
            }
            // Case 8 runs the block and reports its value or its failure to the callback
            // completer; the body itself always returns Unit.
            8 -> {
                val completer = third as CallbackCompleter
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                // The scope is only needed on first entry, when it is passed to the block.
                var scope: ScopeHandle? = null
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    scope = first as ScopeHandle?
                }
                try {
                    val value: Any?
                    if (started) {
                        StdlibFunctions.throwOnFailure(result)
                        value = result
                    } else {
                        val block = second as Function2<Any?, Any?, Any?>
                        resumed = true
                        value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    completer.set(value)
                } catch (e: CancellationException) {
                    completer.cancelled = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return Unit
            }
            // Case 9 produces network-constraint states for a producer channel until the channel
            // is closed, then unregisters its callback.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val producer = first as ProducerScope<Any?>
                    val request: NetworkRequest? = (second as Constraints).requiredNetworkRequest()
                    // With no required network request, the channel is closed and the body ends
                    // without registering anything.
                    if (request == null) {
                        producer.channel.close(null, false)
                        return Unit
                    }
                    // Starts a job in the producer built from the controller and producer; onState
                    // pairs that job with the producer and receives every constraint state.
                    val job = ChannelFunctions.launch(producer, null, null, SuspendBlock(third as NetworkRequestController?, producer, null, 19.toByte()), 3)
                    val onState = PairLambda(job, producer, 15.toByte())
                    val disposer: () -> Unit
                    // On API 30 and up, all requests share one default-network callback. Below
                    // that, each request registers its own callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val callback = SharedNetworkCallback.INSTANCE
                        val manager: ConnectivityManager = (third as NetworkRequestController).connectivityManager
                        synchronized(SharedNetworkCallback.lock) {
                            val requests = SharedNetworkCallback.requests
                            val empty = requests.isEmpty()
                            // The requests map is keyed by onState. Whether it was empty before
                            // this put decides whether the shared callback gets registered.
                            requests.put(onState, request)
                            // The shared callback is registered once, for the first request.
                            if (empty) {
                                Logger.get().debug(ConstraintLogging.tag, "NetworkRequestConstraintController register shared callback")
                                manager.registerDefaultNetworkCallback(callback)
                            }
                            Logger.get().debug(ConstraintLogging.tag, "NetworkRequestConstraintController send initial capabilities")
                            val capabilities: NetworkCapabilities?
                            if (SharedNetworkCallback.hasCapabilities) {
                                capabilities = SharedNetworkCallback.lastCapabilities
                            } else {
                                capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                                SharedNetworkCallback.lastCapabilities = capabilities
                                SharedNetworkCallback.hasCapabilities = true
                            }
                            // An initial state is delivered at once, under the lock:
                            // ConstraintsMet if the request can be satisfied by the capabilities,
                            // otherwise ConstraintsNotMet(7).
                            onState.accept(if (request.canBeSatisfiedBy(capabilities)) ConstraintsState.ConstraintsMet.INSTANCE else ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
                        }
                        disposer = DisposeLambda(onState, manager, 16.toByte())
                    } else {
                        val manager: ConnectivityManager = (third as NetworkRequestController).connectivityManager
                        val callback = NetworkCallbackWrapper(onState)
                        // Records whether registration succeeded. The disposer receives this
                        // holder along with the manager and callback.
                        val registered = Ref.BooleanRef()
                        try {
                            Logger.get().debug(ConstraintLogging.tag, "NetworkRequestConstraintController register callback")
                            manager.registerNetworkCallback(request, callback)
                            registered.value = true
                        } catch (e: RuntimeException) {
                            // Only an exception whose class name ends in TooManyRequestsException
                            // is tolerated; any other RuntimeException propagates. The tolerated
                            // case is logged when the minimum level is 3 (Log.DEBUG) or lower, and
                            // reported as ConstraintsNotMet(7).
                            if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                                throw e
                            }
                            val log = Logger.get()
                            val tag = ConstraintLogging.tag
                            if (log.minimumLevel <= Log.DEBUG) {
                                Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                            }
                            onState.accept(ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
                        }
                        disposer = TripleLambda(registered, manager, callback, 4.toByte())
                    }
                    // awaitClose suspends until the producer's channel closes and then runs
                    // onClose, which wraps the disposer.
                    val onClose = AwaitCloseLambda(disposer, 0.toByte())
                    resumed = true
                    if (ProducerFunctions.awaitClose(producer, onClose, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 10 waits until the expiry time and then prunes old items from the update list
            // held in the state.
            10 -> {
                val unit = Unit
                val scope = first as ScopeHandle?
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val expiresAt = second as Long?
                    if (expiresAt == null) {
                        return unit
                    }
                    // An expiry 5000 ms ahead gives a 5000 ms delay; an expiry already in the past
                    // gives 0.
                    val remaining = expiresAt - System.currentTimeMillis()
                    val delayMillis = if (remaining >= 0L) remaining else 0L
                    first = scope
                    resumed = true
                    if (CoroutineFunctions.delay(delayMillis, this) === suspended) {
                        return suspended
                    }
                }
                val state = third as MutableState<Any?>
                // A null list leaves filtered null, so null is written back to the state.
                val value = state.getValue() as UpdateInfoList?
                var filtered: Any? = null
                if (value != null) {
                    val kept = ArrayList<Any?>()
                    for (item in value.items) {
                        // Items with a null timestamp skip the check and are always kept.
                        val timestamp = (item as UpdateItem).timestamp
                        // Items stay for one day after their timestamp; unparsable timestamps are kept.
                        if (timestamp != null) {
                            var fresh: Any?
                            try {
                                // Parsed as an ISO-8601 instant plus 86400 seconds. An item
                                // stamped 10 hours ago expires 14 hours from now and is kept; one
                                // stamped 25 hours ago is dropped.
                                fresh = Instant.parse(timestamp).plusSeconds(86400L).toEpochMilli() > System.currentTimeMillis()
                            } catch (e: Throwable) {
                                fresh = Failure(e)
                            }
                            if (fresh is Failure) {
                                fresh = true
                            }
                            if (!(fresh as Boolean)) {
                                continue
                            }
                        }
                        kept.add(item)
                    }
                    filtered = UpdateInfoList.copy(value, kept, null, 6)
                }
                state.setValue(filtered)
                return unit
            }
            // Case 11 hands this continuation to the task and always reports suspension. The task
            // is expected to resume it later, and that resume yields Unit.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                var outcome: Any? = null
                if (started) {
                    if (started) {
                        StdlibFunctions.throwOnFailure(result)
                        outcome = Unit
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val scope = first as ScopeHandle?
                    val task = second as PendingTask
                    val callback = third as TaskCallback?
                    resumed = true
                    task.runIn(scope, callback, this)
                    outcome = suspended
                }
                return outcome
            }
            // Case 12 runs the block and completes the deferred with its value, or with a
            // FailedResult when the block failed.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                val deferred: JobState
                val outcome: Any?
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    deferred = first as DeferredResult
                    // A failed resume result is caught and wrapped as a ResultFailure instead of
                    // being thrown.
                    outcome = try {
                        StdlibFunctions.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val scope = first as ScopeHandle?
                    deferred = second as DeferredResult
                    val block = third as Function2<Any?, Any?, Any?>?
                    outcome = try {
                        // The deferred is kept in first because the resume branch reads it from
                        // there.
                        first = deferred
                        resumed = true
                        val value = block!!.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        // Exceptions from the block, including the one thrown when block is null,
                        // become a ResultFailure and so reach the deferred as a failure.
                        Failure(e)
                    }
                }
                val failure = ResultFunctions.exceptionOrNull(outcome)
                if (failure == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.complete(FailedResult(failure, false))
                }
                return Unit
            }
            // Case 13 repeats the producer's block each time the lifecycle reaches STARTED, but
            // only while the view holder has a target.
            13 -> {
                val producer = first as ProducerScope<Any?>?
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val holder = second as ViewHolderRef?
                    if ((holder?.target) != null) {
                        val lifecycle = (third as LifecycleOwner).getLifecycle()
                        val state = LifecycleState.STARTED
                        val block = ScopedBlock(producer, null, 10.toByte())
                        // The producer is captured in the block before first is cleared, so
                        // nothing is left in first during the long suspension.
                        first = null
                        resumed = true
                        if (LifecycleFunctions.repeatOnLifecycle(lifecycle, state, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            // Case 14 collects the source flow with a collector that pairs the scroll scope with
            // the scroller.
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val scrollScope = first as CoroutineScope?
                    val source = second as Flow<Any?>
                    val scroller = third as ScrollerState?
                    val collector = PairLambda(scrollScope, scroller, 20.toByte())
                    resumed = true
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 15 publishes the pointer scope on the scroller and then runs the block in the
            // scroller's own scope.
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val pointerScope = first as PressGestureScope?
                    val scroller = second as ScrollerState
                    // Assigned before the block runs, so the block can read the current pointer
                    // scope from the scroller.
                    scroller.pointerScope = pointerScope
                    val block = third as Function2<Any?, Any?, Any?>
                    val scope = scroller.scope
                    resumed = true
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 16 turns reads of the state source into a snapshot flow and forwards each value
            // to the sink together with the scope.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val scope = first as ScopeHandle?
                    val source = second as StateSource?
                    val reader = ReadLambda(source, 1.toByte())
                    val flow = SnapshotFlow(reader, null)
                    val wrapped = FlowWrapper(flow, 0.toByte())
                    val collector = CollectorLambda(third as ValueSink?, scope, 4.toByte())
                    resumed = true
                    if (wrapped.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 17 installs an update release and clears the installing flag on every exit
            // path.
            17 -> {
                val installing = third as MutableState<Any?>
                val context = first as Context
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    StdlibFunctions.throwOnFailure(result)
                }
                try {
                    val installed: Any?
                    if (started) {
                        StdlibFunctions.throwOnFailure(result)
                        installed = result
                    } else {
                        val release = second as NotificationInfo?
                        resumed = true
                        installed = UpdateInstaller.install(context, release, this)
                        if (installed === suspended) {
                            return suspended
                        }
                    }
                    // A false result shows the toast asking the user to allow installs; true
                    // finishes silently.
                    if (!(installed as Boolean)) {
                        Toast.makeText(context, R.string.tv_update_allow_install, Toast.LENGTH_LONG).show()
                    }
                } catch (e: CancellationException) {
                    installing.setValue(false)
                    throw e
                } catch (e: Exception) {
                    try {
                        Toast.makeText(context, R.string.tv_update_install_failed, Toast.LENGTH_LONG).show()
                    } catch (t: Throwable) {
                        installing.setValue(false)
                        throw t
                    }
                } catch (e: Throwable) {
                    installing.setValue(false)
                    throw e
                }
                // Runs after success, after a false install result and after a swallowed
                // exception.
                installing.setValue(false)
                return Unit
            }
            else -> {
                // The default case keeps only the controllers that have a constraint for the work
                // spec, tracks each one's constraints and collects the combined flow into the
                // listener.
                val spec = second as WorkSpec
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    StdlibFunctions.throwOnFailure(result)
                } else {
                    StdlibFunctions.throwOnFailure(result)
                    val tracker = first as ConstraintsTracker
                    // The controllers list is walked by index, and each controller that reports a
                    // constraint for this spec is kept.
                    val controllers = tracker.controllers as ArrayList<*>
                    val matching = ArrayList<Any?>()
                    val count = controllers.size
                    var index = 0
                    while (index < count) {
                        val controller = controllers.get(index)
                        index++
                        if ((controller as androidx.work.impl.constraints.controllers.ConstraintController).hasConstraint(spec)) {
                            matching.add(controller)
                        }
                    }
                    // The flow list is presized from the matching controllers; one tracking flow
                    // is added per matching controller, in list order.
                    val flows = ArrayList<Flow<Any?>>(CollectionFunctions.sizeOrDefault(matching))
                    val matchCount = matching.size
                    var position = 0
                    while (position < matchCount) {
                        val controller = matching.get(position)
                        position++
                        flows.add((controller as androidx.work.impl.constraints.controllers.ConstraintController).track(spec.constraints))
                    }
                    // The flows are copied into an array, wrapped and passed through
                    // distinctUntilChanged before being collected.
                    val flowArray = ListFunctions.toList(flows).toTypedArray()
                    val combined = CoroutineFunctions.distinctUntilChanged(FlowWrapper(flowArray, 2.toByte()))
                    // The collector pairs the listener with the spec, so every state it receives
                    // is tied to this work spec.
                    val collector = CollectorLambda(third as OnConstraintsStateChangedListener?, spec, 6.toByte())
                    resumed = true
                    if (combined.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
