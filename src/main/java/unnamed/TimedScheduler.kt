/*
 * A scheduler as the copied coroutines call it: schedule applies a value (its own currentValue among
 * them) with a timeout and flags.
 */
package unnamed

abstract class TimedScheduler {
    @JvmField
    var currentValue: Any? = null

    abstract fun schedule(value: Any?, timeoutMillis: Long, flags: Int)
}
