/*
 * Runs a timed block through the owner's runner at default priority, marking the owner active
 * meanwhile, then resumes its queued requests. Whether the run finishes or throws, active and busy
 * are cleared and pending requests are cancelled, carrying the cause only when it is a
 * cancellation.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

class TimedBlockRunner(private val owner: BlockOwner, private val lock: ValueAnimatable, private val block: TimedBlock, private val timeoutMillis: Long) {
    suspend fun run(scope: CoroutineScope) {
        val queue = owner.queue
        val job = scope.coroutineContext.job
        try {
            owner.active = true
            owner.runner.execute(MutatePriority.Default) { ScrollAnimationRun(lock, owner, block, timeoutMillis, job)() }
            queue.resumeAll()
        } catch (e: Throwable) {
            owner.active = false
            queue.cancelRequests(e as? CancellationException)
            owner.busy = false
            throw e
        }
        owner.active = false
        queue.cancelRequests(null)
        owner.busy = false
    }
}
