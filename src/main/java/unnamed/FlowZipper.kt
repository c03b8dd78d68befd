/*
 * Walks an array of FlowZipperEntry entries in order with a running position. For entries with ordinal 1 it
 * calls target.onOrdinalOne, and for ordinal 2 it calls target.onOrdinalTwo, each on the receiver with that position.
 * Ordinal-0 entries are only counted past. Either call may suspend, so the array, target,
 * receiver, count, index and next position are saved first, and invokeStateMachine resumes at the following entry.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowZipper(
    @JvmField val items: Array<FlowZipperEntry>,
    @JvmField val target: FlowZipperTarget,
    @JvmField val receiver: FlowZipperReceiver,
    completion: Continuation<Any?>?
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * These fields mirror the loop locals across suspension.
     */
    lateinit var savedItems: Array<FlowZipperEntry>

    lateinit var savedTarget: FlowZipperTarget

    lateinit var savedReceiver: FlowZipperReceiver

    @JvmField
    var savedPosition: Int = 0

    @JvmField
    var savedIndex: Int = 0

    @JvmField
    var savedCount: Int = 0

    /**
     * 0 is the first run; 1 and 2 resume the same way, after onOrdinalOne or onOrdinalTwo has finished.
     */
    @JvmField
    var label: Int = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (createCopy(completion as Continuation<Any?>, value) as FlowZipper).invokeStateMachine(Unit)
    }

    /**
     * The invocation argument is ignored; only the constructor values are carried over.
     */
    override fun createCopy(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return FlowZipper(items, target, receiver, completion)
    }

    override fun invokeStateMachine(result: Any?): Any? {
        val state = label
        val count: Int
        val currentReceiver: FlowZipperReceiver
        val currentTarget: FlowZipperTarget
        val ops: Array<FlowZipperEntry>
        var index: Int
        var position: Int
        if (state != 0) {
            if (state != 1 && state != 2) {
                CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            count = savedCount
            val lastIndex = savedIndex
            position = savedPosition
            currentReceiver = savedReceiver
            currentTarget = savedTarget
            ops = savedItems
            ResultHelpers.throwOnFailure(result)
            // Resuming skips the entry whose call just finished, and savedPosition already holds
            // the position for the next entry.
            index = lastIndex + 1
        } else {
            ResultHelpers.throwOnFailure(result)
            ops = items
            count = ops.size
            index = 0
            currentTarget = target
            currentReceiver = receiver
            position = 0
        }
        while (index < count) {
            val op = ops[index]
            // position rises by one for every entry whatever its ordinal, so it always equals the
            // entry's index. Example: ordinals 0, 1, 2 call onOrdinalOne with 1 and then onOrdinalTwo with 2.
            val nextPosition = position + 1
            val ordinal = op.ordinal
            if (ordinal != 0) {
                val suspended = COROUTINE_SUSPENDED
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any ordinal other than 0, 1 or 2 reaches CoroutineFailures.unreachable() and stops with null.
                        CoroutineFailures.unreachable()
                        return null
                    }
                    savedItems = ops
                    savedTarget = currentTarget
                    savedReceiver = currentReceiver
                    savedPosition = nextPosition
                    savedIndex = index
                    savedCount = count
                    label = 2
                    if (currentTarget.onOrdinalTwo(currentReceiver, position, this) === suspended) {
                        return suspended
                    }
                } else {
                    savedItems = ops
                    savedTarget = currentTarget
                    savedReceiver = currentReceiver
                    savedPosition = nextPosition
                    savedIndex = index
                    savedCount = count
                    label = 1
                    if (currentTarget.onOrdinalOne(currentReceiver, position, this) === suspended) {
                        return suspended
                    }
                }
                position = nextPosition
            } else {
                position = nextPosition
            }
            index++
        }
        return Unit
    }
}
