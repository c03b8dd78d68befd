/*
 * The code walks a chain of entries in the source's state, passing each value to the receiver
 * through yield and suspending after each one. It starts at the state's index. Each step writes the
 * current index into the target, reads values[i], and takes the next index from bits 31 to 61 of
 * bits[i]. The value 0x7FFFFFFF ends the walk. createCopy stores the value it is given as the receiver, and
 * invoke builds and starts a copy.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ArrayDispatchCoroutine(
    @JvmField val source: MultiTypeHolder,
    @JvmField val target: ContentTarget,
    completion: Continuation<Any?>?,
) : RestrictedSuspendLambdaBase(completion), (Any?, Any?) -> Any? {
    @JvmField var started = false
    @JvmField var receiver: Any? = null
    @JvmField var state: MultiTypeHolder? = null
    @JvmField var output: ContentTarget? = null
    /**
     * Saved together with index across suspension. On resume, invokeStateMachine restores its locals from these
     * fields because they do not survive.
     */
    @JvmField var bits: LongArray? = null
    @JvmField var index = 0

    override fun invokeStateMachine(result: Any?): Any? {
        var i: Int
        var currentBits: LongArray
        var holder: MultiTypeHolder
        var collector: ContentTarget
        var localReceiver: SequenceScope<Any?>
        when {
            started -> when {
                !started -> {
                    CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                else -> {
                    i = this.index
                    currentBits = this.bits as LongArray
                    holder = this.state as MultiTypeHolder
                    collector = this.output as ContentTarget
                    localReceiver = this.receiver as SequenceScope<Any?>
                    ResultHelpers.throwOnFailure(result)
                }
            }
            else -> {
                ResultHelpers.throwOnFailure(result)
                localReceiver = this.receiver as SequenceScope<Any?>
                holder = source
                val snapshot = holder.state
                currentBits = snapshot.bits
                i = snapshot.index
                collector = target
            }
        }
        // The loop body always returns, so it runs at most once per call of invokeStateMachine. Each resume
        // continues from the next saved index.
        while (i != 0x7FFFFFFF) {
            // index of the following entry, taken from the link bits of the current one
            val nextIndex = (currentBits[i] shr 31 and 0x7FFFFFFFL).toInt()
            collector.index = i
            val value = holder.state.values[i]
            this.receiver = localReceiver
            this.output = collector
            this.state = holder
            this.bits = currentBits
            // The next index is saved rather than i, so a resume moves on instead of repeating the
            // same entry.
            this.index = nextIndex

            started = true
            localReceiver.yield(value, this)
            return COROUTINE_SUSPENDED
        }

        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as SequenceScope<Any?>?
        return (createCopy(p2 as Continuation<Any?>?, scope) as ArrayDispatchCoroutine).invokeStateMachine(Unit)
    }

    override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val coroutine = ArrayDispatchCoroutine(
            source = source,
            target = target,
            completion = completion,
        )
        // The value given to createCopy becomes the receiver that invokeStateMachine later casts to SequenceScope<Any?>.
        coroutine.receiver = value
        return coroutine
    }
}
