/*
 * Calls s32.delay, then hands value to poller.a, then stores it in owner.I when isPrimary, otherwise
 * in owner.E.
 */
package unnamed

class DelayedAssign(
    private val poller: zq0,
    private val value: y41,
    private val isPrimary: Boolean,
    private val owner: jj
) {

    suspend fun run(scope: bs) {
        s32.z(kj.delayMillis)
        poller.offer(value)
        if (isPrimary) {
            owner.primary = value
        } else {
            owner.secondary = value
        }
    }

}
