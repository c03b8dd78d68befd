/*
 * A scope that reaches its scheduler, as the copied playback and scroll coroutines run in it.
 */
package unnamed

abstract class SchedulerScope {
    @JvmField
    var scheduler: TimedScheduler? = null
}
