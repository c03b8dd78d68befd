/*
 * Computes a wait. A disabled policy returns a zero Duration at once. An enabled one treats source
 * as a DelaySource, delays by available only when that source is inactive, and returns
 * Duration.between of available and the delay result.
 */
package unnamed

class DelayPolicy {
    var source: Any? = null
    var enabled: Boolean = false

    constructor(source: String, enabled: Boolean) {
        this.enabled = enabled
        this.source = source
    }

    constructor(source: SourceEntry, flag: Int) {
        this.source = source
        // Any nonzero flag enables the policy.
        this.enabled = flag != 0
    }

    constructor()

    suspend fun waitFor(
        consumed: Duration,
        available: Duration,
    ): Duration {
        if (!enabled) {
            return Duration(0L)
        }
        // When enabled, source must hold a DelaySource.
        val delaySource = source as DelaySource
        var left = Duration(0L)
        if (!delaySource.active) {
            left = delaySource.delay(available)
        }
        return Duration.between(available, left)
    }
}
