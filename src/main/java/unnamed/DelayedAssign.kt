/*
 * Calls delay, then hands value to poller.offer, then stores it in owner.primary when isPrimary, otherwise
 * in owner.secondary.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAssign(
    private val poller: ValuePoller,
    private val value: PolledValue,
    private val isPrimary: Boolean,
    private val owner: PolledValueOwner
) {

    suspend fun run(scope: CoroutineScope) {
        delay(DelayedAssignTiming.delayMillis)
        poller.offer(value)
        if (isPrimary) {
            owner.primary = value
        } else {
            owner.secondary = value
        }
    }

}
