/*
 * Elapsed time as CommonUtils.appendTimestamp writes it; package unnamed's TimeFormat holds a
 * loading constant, so CommonUtils imports this one.
 */
package unnamed.local

import kotlin.time.Duration.Companion.milliseconds

object TimeFormat {
    /** elapsedMillis as a duration (kotlin's Duration text, e.g. "1.5s"). */
    @JvmStatic
    fun format(elapsedMillis: Long): String = elapsedMillis.milliseconds.toString()
}
