/*
 * Calls DelayBridge.delay, then hands value to poller.a, then stores it in owner.I when isPrimary, otherwise
 * in owner.E.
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
