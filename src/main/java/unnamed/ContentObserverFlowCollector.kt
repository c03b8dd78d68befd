/*
 * Turns two kinds of change source into values pushed to a collector, with the coroutine body
 * chosen by mode. In mode 0 it runs a block inside a read-observed snapshot and emits the result.
 * It then waits on a channel of applied change sets and re-runs the block only when a change
 * touches an object the block read, emitting only values that differ from the last one. In mode 1
 * it registers a content observer on a Uri and, for every element arriving on a channel, emits the
 * global animator duration scale. It unregisters the observer when the channel ends or anything
 * throws. createCopy builds a fresh instance for each collection and invoke starts it; the Any? fields hold
 * different objects per mode and carry locals across suspension.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * In both modes invokeStateMachine is a resumable state machine: label selects where invokeStateMachine continues, and before every
 * suspension all live locals are written back into the fields so the next invokeStateMachine call can reload them.
 */
class ContentObserverFlowCollector : BaseSuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Resume point for invokeStateMachine. Mode 0 uses 0 for start, 1 after the first emit, 2 while waiting for a
     * change set and 3 after emitting a re-computed value. Mode 1 uses 0 for start, 1 while
     * waiting for hasNext and 2 after emitting a scale. Any other value reaches the CoroutineFailures.illegalState branch.
     */
    @JvmField
    var label: Int = 0

    // Mode 0: last emitted value. Mode 1: the collector.
    @JvmField
    var valueOrCollector: Any? = null

    // Mode 0: set of state objects read by the block. Mode 1: channel iterator.
    @JvmField
    var readSetOrIterator: Any? = null

    // 0 = snapshot observing flow, 1 = animator duration scale flow.
    @JvmField
    val mode: Int

    /**
     * Mode 0: the read observer given to every snapshot so the block's reads land in the read set.
     * Mode 1: the ContentResolver the observer is registered and unregistered on.
     */
    @JvmField
    var observerOrResolver: Any? = null

    /**
     * Mode 0: the channel of applied change sets that the apply observer is built around. Mode 1:
     * the Uri being observed.
     */
    @JvmField
    var changesOrUri: Any? = null

    /**
     * Mode 0: the ApplyObserverHandle handle whose dispose() runs on every exceptional exit. Mode 1: the ContentObserver observer;
     * the same object is passed to register and to every unregister.
     */
    @JvmField
    var handleOrObserver: Any? = null

    /**
     * Mode 0: the collector, set by createCopy from the invocation argument. Mode 1: the channel iterated
     * for notifications, while the collector sits in valueOrCollector instead.
     */
    @JvmField
    var collectorOrChannel: Any? = null

    /**
     * Mode 0: the () -> Any? block that is re-run on changes. Mode 1: the Context whose resolver is used
     * to read the setting. Only the constructors set it.
     */
    @JvmField
    val blockOrContext: Any?

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        channel: ReceiveChannel<Any?>,
        context: Context,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // The mode is fixed here and every later branch in invoke, createCopy and invokeStateMachine keys off it; createCopy passes these
        // same fields back in to build the mode-1 copy.
        mode = 1
        observerOrResolver = resolver
        changesOrUri = uri
        handleOrObserver = observer
        collectorOrChannel = channel
        blockOrContext = context
    }

    /**
     * Only the block is stored; the collector is supplied later through createCopy.
     */
    constructor(block: () -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        mode = 0
        blockOrContext = block
    }

    /**
     * Creates a fresh instance bound to the completion and starts its body with Unit.
     */
    override fun invoke(collector: Any?, completion: Any?): Any? {
        val unit = Unit
        return when (mode) {
            0 -> {
                // The observing loop never completes normally.
                (createCopy(completion as Continuation<Any?>, collector) as ContentObserverFlowCollector).invokeStateMachine(unit)
                COROUTINE_SUSPENDED
            }
            else -> (createCopy(completion as Continuation<Any?>, collector) as ContentObserverFlowCollector).invokeStateMachine(unit)
        }
    }

    /**
     * Each collection gets its own instance, so label and saved locals are never shared. The value
     * is the collector, stored in the slot that each mode's invokeStateMachine reads it from.
     */
    override fun createCopy(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (mode) {
            0 -> {
                val copy = ContentObserverFlowCollector(blockOrContext as () -> Any?, completion)
                copy.collectorOrChannel = value
                copy
            }
            else -> {
                val copy = ContentObserverFlowCollector(
                    observerOrResolver as ContentResolver,
                    changesOrUri as Uri,
                    handleOrObserver as ContentObserver,
                    collectorOrChannel as ReceiveChannel<Any?>,
                    blockOrContext as Context,
                    completion
                )
                copy.valueOrCollector = value
                copy
            }
        }
    }

    override fun invokeStateMachine(result: Any?): Any? {
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val readSet: MutableScatterSet<Any?>
                val readObserver: (Any?) -> Any?
                val appliedChanges: Channel<Any?>
                val handle: ApplyObserverHandle
                var lastValue: Any? = null
                var received: Any? = null
                var receiveNext = true
                when (label) {
                    0 -> {
                        // First entry: the read set starts empty and is filled through
                        // readObserver while the block runs.
                        ResultHelpers.throwOnFailure(result)
                        collector = collectorOrChannel as FlowCollector<Any?>
                        readSet = MutableScatterSet<Any?>()
                        readObserver = ReadRecorder(readSet, 27)
                        appliedChanges = Channel(Int.MAX_VALUE)
                        val applyObserver = ApplyObserverLambda(appliedChanges, 13)
                        // The apply observer, built around appliedChanges, is appended to SnapshotApplyObservers.applyObservers
                        // while holding SnapshotApplyObservers.lock, so that read-modify-write of SnapshotApplyObservers.applyObservers is not
                        // interleaved with other callers.
                        SnapshotApplyObservers.advanceGlobalSnapshot(SnapshotApplyObservers.emptyLambda)
                        synchronized(SnapshotApplyObservers.lock) {
                            SnapshotApplyObservers.applyObservers = SnapshotApplyObservers.applyObservers + applyObserver
                        }
                        // From here on, every throw must pass through handle.dispose(), which is why the
                        // rest of the body sits inside try blocks that call it before rethrowing.
                        handle = ApplyObserverHandle(applyObserver)
                        try {
                            // The block runs with the snapshot entered via unsafeEnter(), and Snapshot.unsafeLeaveCurrent restores
                            // the previous value in finally. The snapshot is released by dispose() even
                            // if the block throws.
                            val snapshot = SnapshotApplyObservers.currentSnapshot().takeNestedSnapshotObserving(readObserver)
                            val block = blockOrContext as () -> Any?
                            try {
                                val previous = snapshot.unsafeEnter()
                                try {
                                    lastValue = block.invoke()
                                } finally {
                                    Snapshot.unsafeLeaveCurrent(previous)
                                }
                            } finally {
                                snapshot.dispose()
                            }
                            // All locals are saved before emitting because collector.emit may
                            // suspend, and invokeStateMachine will then re-enter at label 1 and reload them.
                            collectorOrChannel = collector
                            readSetOrIterator = readSet
                            observerOrResolver = readObserver
                            changesOrUri = appliedChanges
                            handleOrObserver = handle
                            valueOrCollector = lastValue
                            label = 1
                            if (collector.emit(lastValue, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            handle.dispose()
                            throw e
                        }
                    }
                    // Resumed after an emit: reload the locals and fall into the loop, which
                    // starts by receiving the next change set.
                    1, 3 -> {
                        lastValue = valueOrCollector
                        handle = handleOrObserver as ApplyObserverHandle
                        appliedChanges = changesOrUri as Channel<Any?>
                        readObserver = observerOrResolver as (Any?) -> Any?
                        readSet = readSetOrIterator as MutableScatterSet<Any?>
                        collector = collectorOrChannel as FlowCollector<Any?>
                        try {
                            ResultHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            handle.dispose()
                            throw e
                        }
                    }
                    // Resumed after a receive: the change set is the result itself, so receiveNext
                    // is cleared to skip the receive once.
                    2 -> {
                        lastValue = valueOrCollector
                        handle = handleOrObserver as ApplyObserverHandle
                        appliedChanges = changesOrUri as Channel<Any?>
                        readObserver = observerOrResolver as (Any?) -> Any?
                        readSet = readSetOrIterator as MutableScatterSet<Any?>
                        collector = collectorOrChannel as FlowCollector<Any?>
                        try {
                            ResultHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            handle.dispose()
                            throw e
                        }
                        received = result
                        receiveNext = false
                    }
                    else -> {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The loop has no normal exit, so handle.dispose() is reached only through the catch
                // below.
                try {
                    while (true) {
                        if (receiveNext) {
                            collectorOrChannel = collector
                            readSetOrIterator = readSet
                            observerOrResolver = readObserver
                            changesOrUri = appliedChanges
                            handleOrObserver = handle
                            valueOrCollector = lastValue
                            label = 2
                            // Suspends until at least one change set arrives; further sets already
                            // queued are taken without suspending by appliedChanges.tryReceive() in the
                            // drain loop.
                            received = appliedChanges.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                        }
                        receiveNext = true
                        @Suppress("UNCHECKED_CAST")
                        var changes = received as Set<Any?>
                        var changed = false
                        // Drain all pending change sets, checking whether any touched a read state object.
                        while (true) {
                            // Once a match is found, the remaining sets are still drained but no
                            // longer scanned, so a single re-run covers all of them.
                            if (!changed) {
                                // The read set is scanned directly: metadata holds one word per
                                // group of eight slots, and elements is addressed as group index
                                // times eight plus slot index.
                                val elements = readSet.elements
                                val metadata = readSet.metadata
                                // With metadata of size 1, lastIndex is -1 and the scan is
                                // skipped.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var index = 0
                                    scan@ while (true) {
                                        var slot = metadata[index]
                                        // Groups whose metadata word gives the mask value under
                                        // this test are skipped without looking at their slots.
                                        if (((slot.inv() shl 7) and slot and -9187201950435737472L)
                                            != -9187201950435737472L
                                        ) {
                                            // For every group before lastIndex this yields 8, and
                                            // at lastIndex it yields 7. Example: with lastIndex 2,
                                            // index 0 gives (-2).inv() = 1, then ushr 31 gives 0,
                                            // so the count is 8. Index 2 gives 0.inv() = -1, then
                                            // ushr 31 gives 1, so the count is 7.
                                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                                            for (slotIndex in 0 until count) {
                                                // A slot counts only when its low metadata byte is
                                                // below 128. The word is shifted right by eight
                                                // after each slot to bring the next byte down.
                                                if ((slot and 0xffL) < 128L
                                                    && changes.contains(elements[(index shl 3) + slotIndex])
                                                ) {
                                                    changed = true
                                                    break@scan
                                                }
                                                slot = slot shr 8
                                            }
                                            // A count other than 8 occurs only on the last group,
                                            // so the scan stops there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (index == lastIndex) {
                                            break
                                        }
                                        index++
                                    }
                                }
                            }
                            // When ChannelResults.getOrNull gives null for the result of tryReceive(), nothing more is queued
                            // and the drain ends.
                            @Suppress("UNCHECKED_CAST")
                            changes = ChannelResults.getOrNull(appliedChanges.tryReceive()) as Set<Any?>? ?: break
                        }
                        if (changed) {
                            // readSet.clear() is called before the re-run, and the re-run records its
                            // reads through readObserver again.
                            readSet.clear()
                            val snapshot = SnapshotApplyObservers.currentSnapshot().takeNestedSnapshotObserving(readObserver)
                            val block = blockOrContext as () -> Any?
                            var newValue: Any? = null
                            try {
                                val previous = snapshot.unsafeEnter()
                                try {
                                    newValue = block.invoke()
                                } finally {
                                    Snapshot.unsafeLeaveCurrent(previous)
                                }
                            } finally {
                                snapshot.dispose()
                            }
                            // Values equal to lastValue are dropped, so change sets that do not
                            // alter the result emit nothing.
                            if (newValue != lastValue) {
                                collectorOrChannel = collector
                                readSetOrIterator = readSet
                                observerOrResolver = readObserver
                                changesOrUri = appliedChanges
                                handleOrObserver = handle
                                valueOrCollector = newValue
                                label = 3
                                if (collector.emit(newValue, this) === suspended) {
                                    return suspended
                                }
                                // lastValue is updated here only when the emit did not suspend; on
                                // the suspended path it is reloaded from valueOrCollector at label
                                // 3.
                                lastValue = newValue
                            }
                        }
                    }
                } catch (e: Throwable) {
                    handle.dispose()
                    throw e
                }
            }
            else -> {
                // Observer and resolver are read up front because every exit path needs them to
                // unregister.
                val observer = handleOrObserver as ContentObserver
                val resolver = observerOrResolver as ContentResolver
                val suspended = COROUTINE_SUSPENDED
                var collector: FlowCollector<Any?>
                var iterator: ReceiveChannelIterator
                var hasNext: Any?
                when (label) {
                    0 -> {
                        ResultHelpers.throwOnFailure(result)
                        collector = valueOrCollector as FlowCollector<Any?>
                        // notifyForDescendants is false, so only this exact Uri is observed.
                        resolver.registerContentObserver(changesOrUri as Uri, false, observer)
                        try {
                            // From here on, every failure path unregisters the same observer
                            // before rethrowing.
                            iterator = ReceiveChannelIterator(collectorOrChannel as ReceiveChannel<Any?>)
                            valueOrCollector = collector
                            readSetOrIterator = iterator
                            label = 1
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                    }
                    1 -> {
                        iterator = readSetOrIterator as ReceiveChannelIterator
                        collector = valueOrCollector as FlowCollector<Any?>
                        try {
                            ResultHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                        // Resumed at label 1: the result is the Boolean from hasNext.
                        hasNext = result
                    }
                    // Resumed after an emit: ask the iterator for the next element.
                    2 -> {
                        iterator = readSetOrIterator as ReceiveChannelIterator
                        collector = valueOrCollector as FlowCollector<Any?>
                        try {
                            ResultHelpers.throwOnFailure(result)
                            valueOrCollector = collector
                            readSetOrIterator = iterator
                            label = 1
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                    }
                    else -> {
                        CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Each change notification emits the current animator duration scale.
                    while (hasNext as Boolean) {
                        // The element returned by next() is not used. Each element only triggers a
                        // fresh read of the setting, which falls back to 1.0 when the setting is
                        // absent.
                        iterator.next()
                        val scale = Settings.Global.getFloat(
                            (blockOrContext as Context).contentResolver,
                            "animator_duration_scale",
                            1.0f
                        )
                        valueOrCollector = collector
                        readSetOrIterator = iterator
                        label = 2
                        if (collector.emit(scale, this) === suspended) {
                            return suspended
                        }
                        valueOrCollector = collector
                        readSetOrIterator = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    resolver.unregisterContentObserver(observer)
                    throw e
                }
                // Normal end, reached when hasNext is false: unregister and complete with Unit.
                resolver.unregisterContentObserver(observer)
                return Unit
            }
        }
    }
}
