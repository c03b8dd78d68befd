/*
 * Names CommonUtils's helpers take and call. Nothing in the app reaches them.
 * Its Logger and Notifier are in unnamed.local (CommonUtils imports them by name).
 */
package unnamed

/** A value whose hash CommonUtils folds. */
interface HashSource

/** An object of the platform whose hash calculateChecksum folds. */
interface PlatformObject

/** A composable's slot block, applied with a value (a Function2, as Composer.apply takes it). */
interface Key : Function2<Any?, Any?, Unit>

/** A node's init block (a Function1, as Updater.runInit takes it). */
interface Block : Function1<Any?, Unit>

/** A delay's state, reset before a new delay is scheduled. */
interface TimerState {
    fun reset()
}

/** A delay: its state and the scheduling of a new delay in nanoseconds. */
interface Timer {
    fun state(): TimerState

    fun schedule(delayNs: Long)
}

/** A resource closed by closeResource. */
interface Resource : AutoCloseable
