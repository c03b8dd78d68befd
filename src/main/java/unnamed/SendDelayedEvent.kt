/*
 * Waits out the given delay in two parts, then fails any still-pending continuation with the
 * elapsed delay.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.delay

// Waits out the delay in two steps, then fails the pending continuation with the elapsed delay.
suspend fun sendDelayedEvent(timeMillis: Long, block: PendingCall) {
    delay(timeMillis - 8)

    delay(8)

    val continuation = block.continuation
    // A null continuation means nothing is waiting, so no failure is sent.
    if (continuation != null) {
        val timeout = PointerEventTimeoutCancellationException(timeMillis)
        continuation.resumeWithResult(Failure(timeout))
    }
}
