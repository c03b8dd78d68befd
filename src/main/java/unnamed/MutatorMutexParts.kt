/*
 * The parts of a mutator mutex (as Compose's MutatorMutex keeps them) that MutationCoroutine's
 * modes 0 and 1 run on: the slot of the running mutation, its job and priority, and the lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

enum class MutationPriority { Default, UserInput, PreventUserInput }

class ActiveMutation(@JvmField val priority: MutationPriority, @JvmField val job: Job)

class PendingMutation(@JvmField val job: Job)

class MutationCancelledException(message: String) : CancellationException(message)

class PriorityMutex {
    @JvmField val current = AtomicReference<ActiveMutation?>(null)
    @JvmField val lock = Mutex()

    /** Takes the slot for mutation, cancelling a running one of no higher priority. */
    fun claim(mutation: ActiveMutation) {
        while (true) {
            val previous = current.get()
            if (previous != null && mutation.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(previous, mutation)) {
                previous?.job?.cancel(MutationCancelledException("Mutation interrupted"))
                return
            }
        }
    }
}

class ReplacingMutex {
    @JvmField val current = AtomicReference<PendingMutation?>(null)
    @JvmField val lock = Mutex()
}
