/*
 * Runs one of three suspending tasks picked by mode. Modes 0 and 1 put the caller's Job into a
 * mutex's atomic current slot, run the callback under the mutex's lock and vacate the slot
 * afterwards, and mode 1 also cancels whichever mutation it displaces. Mode 2 polls a VPN session
 * until traffic shows up.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import org.amnezia.awg.backend.GoBackend

class MutationCoroutine : suspend (CoroutineScope) -> Any? {

    /**
     * 0 selects PriorityMutex, 1 ReplacingMutex, and any other value the traffic poll. The first
     * constructor always sets 2.
     */
    val mode: Byte
    val target: Any?
    val callback: Any?
    var owner: Any? = null

    constructor(
        owner: SettingsRepository,
        current: ConfigSource,
        expected: ConfigSource,
    ) {
        this.mode = 2
        this.owner = owner
        this.target = current
        this.callback = expected
    }

    /**
     * For modes 0 and 1, target is the mutex and callback is the block run under its lock.
     */
    constructor(
        target: Any?,
        callback: suspend () -> Any?,
        mode: Byte,
    ) {
        this.mode = mode
        this.target = target
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode.toInt()) {
            0 -> {
                val mutex = target as PriorityMutex
                // The non-null assertion requires the scope to carry a Job, which becomes the
                // handle stored as the current mutation.
                val job = scope.coroutineContext[Job]!!
                val mutation = ActiveMutation(MutationPriority.Default, job)
                mutex.claim(mutation)
                val block = callback as suspend () -> Any?
                return mutex.lock.withLock {
                    try {
                        block()
                    } finally {
                        // Clear the slot unless another mutation has already taken it.
                        val current = mutex.current
                        // Repeats only while compareAndSet fails yet the slot still reads this
                        // mutation. It stops once the slot is cleared or holds a different
                        // mutation, which it leaves in place.
                        while (!current.compareAndSet(mutation, null) && current.get() === mutation) {}
                    }
                }
            }

            1 -> {
                val mutex = target as ReplacingMutex
                val job = scope.coroutineContext[Job]!!
                val mutation = PendingMutation(job)
                val current = mutex.current
                // Reads the slot, then tries to swap this mutation in. If the slot changes to
                // something other than the value read, the loop starts over with a fresh read.
                claim@ while (true) {
                    val previous = current.get()
                    if (previous != null) {
                        val priority = MutationPriority.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    do {
                        if (current.compareAndSet(previous, mutation)) {
                            // The running mutation is replaced by this one.
                            if (previous != null) {
                                // The displaced coroutine's Job is cancelled with
                                // MutationCancelledException, so its block ends at its next
                                // suspension point.
                                previous.job.cancel(MutationCancelledException("Mutation interrupted"))
                            }
                            break@claim
                        }
                    } while (current.get() === previous)
                }
                val block = callback as suspend () -> Any?
                return mutex.lock.withLock {
                    try {
                        block()
                    } finally {
                        // Clear the slot unless another mutation has already taken it.
                        while (!current.compareAndSet(mutation, null) && current.get() === mutation) {}
                    }
                }
            }

            else -> {
                val session = owner as SettingsRepository
                val server = target as ConfigSource
                val expected = callback as ConfigSource
                // Poll the traffic counters until any of them shows data, then report the connection.
                while (true) {
                    // Cancelling the scope stops the loop here at the top of each round, as well
                    // as during delay.
                    scope.ensureActive()
                    if (!VpnConnectCoroutine.isServerUnchanged(session, server, expected)) {
                        // error throws IllegalStateException with this message, ending the poll
                        // once the access check fails.
                        error("Your VPN access changed. Reconnect to use the updated server.")
                    }
                    val snapshot = session.signal.withLock {
                        (session.notifier.value as GoBackend).read(session.serverPoller)
                    }
                    val counters = snapshot.counters
                    // Keys are copied first, and a missing counter counts as 0 bytes. For example,
                    // counters {a: 0, b: 120} skip a, and b sets Connected with the snapshot
                    // totals and returns Unit.
                    for (key in counters.keys.toTypedArray()) {
                        val counter = counters[key]
                        if ((counter?.bytes ?: 0L) > 0L) {
                            session.stateFlow.value = ConnectionStatus(
                                ConnectionState.Connected,
                                server.key(),
                                snapshot.totalReceived(),
                                snapshot.totalSent(),
                                name = server.name,
                            )
                            return Unit
                        }
                    }
                    // When no counter is above zero, the next read happens 500 ms later.
                    delay(500L)
                }
            }
        }
    }
}
