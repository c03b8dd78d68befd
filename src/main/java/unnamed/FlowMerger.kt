/*
 * Combines several flows into one stream of arrays holding each flow's latest value. One producer
 * coroutine per flow is launched into the scope, and all of them send indexed updates into a
 * shared channel. invokeStateMachine receives these updates, stores each into values, and calls transform with the
 * collector and the array once every flow has delivered at least one value. A per-flow epoch byte
 * limits each batch to one update per flow. All state needed after a suspension is saved into the
 * fields before each suspending call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowMerger(
    completion: Continuation<Any?>?,
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val arrayFactory: () -> Any?,
    @JvmField val transform: (Any?, Any?, Any?) -> Any?,
    @JvmField val flows: Array<Flow<Any?>>
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * The channel, epoch array, count and epoch are copied into these fields before every
     * suspension and reloaded on resume.
     */
    lateinit var resultChannel: Channel<Any?>

    /**
     * One byte per flow recording the epoch in which that flow last contributed; the array starts
     * zero-filled.
     */
    lateinit var lastEpochs: ByteArray

    /**
     * Count of flows whose slot still holds the uninitialized marker; transform runs only when it
     * is zero.
     */
    @JvmField
    var remainingAbsent: Int = 0

    /**
     * Batch counter kept as a byte value, so it wraps: 127 + 1 becomes -128.
     */
    @JvmField
    var currentEpoch: Int = 0

    /**
     * 1 waits on a receive; 2 and 3 resume after transform ran with the shared array or the
     * factory array.
     */
    @JvmField
    var label: Int = 0

    // The coroutine scope on creation, the latest values array once running.
    @JvmField
    var scopeOrValues: Any? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (createCopy(completion as Continuation<Any?>, scope) as FlowMerger).invokeStateMachine(Unit)
    }

    override fun createCopy(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val merger = FlowMerger(completion, collector, arrayFactory, transform, flows)
        merger.scopeOrValues = value
        return merger
    }

    override fun invokeStateMachine(result: Any?): Any? {
        val state = label
        val uninitialized: MarkerSymbol = NullSurrogates.UNINITIALIZED
        val suspended = COROUTINE_SUSPENDED
        var remaining: Int
        val epochs: ByteArray
        val channel: Channel<Any?>
        val values: Array<Any?>
        var received: Any? = null
        var epoch: Int
        when (state) {
            0 -> {
                ResultHelpers.throwOnFailure(result)
                val scope = scopeOrValues as CoroutineScope
                remaining = flows.size
                // With no flows, nothing is launched and transform is never called.
                if (remaining == 0) {
                    return Unit
                }
                values = arrayOfNulls<Any?>(remaining)
                // Every slot starts as the uninitialized marker, so the first value from each flow
                // can be counted.
                values.fill(uninitialized, 0, remaining)
                val newChannel: Channel<Any?> = Channel(remaining)
                // nonClosed starts at the flow count and is handed to every producer along with
                // the channel.
                val nonClosed = AtomicInteger(remaining)
                for (index in 0 until remaining) {
                    CoroutineBuilders.launch(scope, null, null, CombineProducer(flows, index, nonClosed, newChannel, null), 3)
                }
                epochs = ByteArray(remaining)
                epoch = 0
                channel = newChannel
            }
            1 -> {
                epoch = currentEpoch
                remaining = remainingAbsent
                epochs = lastEpochs
                channel = resultChannel
                @Suppress("UNCHECKED_CAST")
                values = scopeOrValues as Array<Any?>
                ResultHelpers.throwOnFailure(result)
                received = result
            }
            2, 3 -> {
                epoch = currentEpoch
                remaining = remainingAbsent
                epochs = lastEpochs
                channel = resultChannel
                @Suppress("UNCHECKED_CAST")
                values = scopeOrValues as Array<Any?>
                ResultHelpers.throwOnFailure(result)
            }
            else -> {
                CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (state != 1) {
            // The epoch advances before each receive, so the first batch uses 1 and never matches
            // the zero-filled epochs.
            epoch = (epoch + 1).toByte().toInt()
            scopeOrValues = values
            resultChannel = channel
            lastEpochs = epochs
            remainingAbsent = remaining
            currentEpoch = epoch
            label = 1
            received = channel.receiveCatching(this)
            if (received === suspended) {
                return suspended
            }
        }
        while (true) {
            // A null from ChannelResults.getOrNull ends the whole loop, and the body returns Unit.
            var update = ChannelResults.getOrNull(received) as IndexedValue<Any?>? ?: break
            // Take every update already queued, but at most one per flow in this epoch.
            while (true) {
                val index = update.index
                // The update is stored before its epoch is checked. A second update from the same
                // flow in one batch still overwrites the value, then ends the batch.
                val previous = values[index]
                values[index] = update.value
                if (previous === uninitialized) {
                    // Example with two flows: the first update drops remaining from 2 to 1 and
                    // nothing is emitted. The first update from the other flow drops it to 0, and
                    // transform runs.
                    remaining--
                }
                if (epochs[index].toInt() == epoch) {
                    break
                }
                epochs[index] = epoch.toByte()
                update = ChannelResults.getOrNull(channel.tryReceive()) as IndexedValue<Any?>? ?: break
            }
            if (remaining == 0) {
                // With no factory array, transform receives values itself, which later updates
                // keep writing into.
                @Suppress("UNCHECKED_CAST")
                val copy = arrayFactory.invoke() as Array<Any?>?
                if (copy == null) {
                    scopeOrValues = values
                    resultChannel = channel
                    lastEpochs = epochs
                    remainingAbsent = remaining
                    currentEpoch = epoch
                    label = 2
                    if (transform.invoke(collector, values, this) === suspended) {
                        return suspended
                    }
                } else {
                    values.copyInto(copy)
                    scopeOrValues = values
                    resultChannel = channel
                    lastEpochs = epochs
                    remainingAbsent = remaining
                    currentEpoch = epoch
                    label = 3
                    if (transform.invoke(collector, copy, this) === suspended) {
                        return suspended
                    }
                }
            }
            epoch = (epoch + 1).toByte().toInt()
            scopeOrValues = values
            resultChannel = channel
            lastEpochs = epochs
            remainingAbsent = remaining
            currentEpoch = epoch
            label = 1
            received = channel.receiveCatching(this)
            if (received === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
