/*
 * Delegates every PackedDensity method unchanged to base and adds a gate: finish or cancel sets its flag and
 * resumes signal if something waits, awaitFrame waits then clears both flags, and awaitFinished
 * reports whether finishing rather than cancelling ended the wait.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class GatedDensity(val base: PackedDensity) : PackedDensity {
    val signal = Mutex()
    var finished = false
    var cancelled = false

    override fun densityValue(): Float = base.densityValue()

    override fun fontScaleValue(): Float = base.fontScaleValue()

    fun cancel() {
        cancelled = true
        if (signal.isPending()) signal.resume(null)
    }

    fun finish() {
        finished = true
        if (signal.isPending()) signal.resume(null)
    }

    suspend fun awaitFrame() {
        signal.await()
        // Both flags are cleared after each wake-up, so the next frame starts with neither set.
        finished = false
        cancelled = false
    }

    suspend fun awaitFinished(): Boolean {
        if (!finished && !cancelled) {
            signal.await()
            // After its own wake-up it resumes signal again, passing the release on.
            signal.resume(null)
        }
        return finished
    }

    override fun textUnitToPx(value: Long): Float = base.textUnitToPx(value)

    override fun dpRoundToPx(value: Float): Int = base.dpRoundToPx(value)

    override fun dpSizeToSize(value: Long): Long = base.dpSizeToSize(value)

    override fun textUnitToDp(value: Long): Float = base.textUnitToDp(value)

    override fun dpToSp(value: Float): Long = base.dpToSp(value)

    override fun intToDp(value: Int): Float = base.intToDp(value)

    override fun floatToSp(value: Float): Long = base.floatToSp(value)

    override fun floatToDp(value: Float): Float = base.floatToDp(value)

    override fun sizeToDpSize(value: Long): Long = base.sizeToDpSize(value)

    override fun dpToPx(value: Float): Float = base.dpToPx(value)
}
