/*
 * Waits out the given delay in two parts, then fails any still-pending continuation with the
 * elapsed delay.
 */
package unnamed

// Waits out the delay in two steps, then fails the pending continuation with the elapsed delay.
suspend fun sendDelayedEvent(delay: Long, block: PendingCall) {
    JsonHelpers.delay(delay - 8)

    JsonHelpers.delay(8)

    val continuation = block.continuation
    // A null continuation means nothing is waiting, so no failure is sent.
    if (continuation != null) {
        val timeout = DelayElapsedException(delay)
        continuation.resumeWithResult(Failure(timeout))
    }
}
