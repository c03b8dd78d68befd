/*
 * Delegates every hv method unchanged to base and adds a gate: finish or cancel sets its flag and
 * resumes signal if something waits, awaitFrame waits then clears both flags, and awaitFinished
 * reports whether finishing rather than cancelling ended the wait.
 */
package unnamed

class GatedDensity(val base: hv) : hv {
    val signal = CoroutineContinuation()
    var finished = false
    var cancelled = false

    override fun b(): Float = base.b()

    override fun k(): Float = base.k()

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

    override fun G(value: Long): Float = base.G(value)

    override fun P(value: Float): Int = base.P(value)

    override fun b0(value: Long): Long = base.b0(value)

    override fun e0(value: Long): Float = base.e0(value)

    override fun n0(value: Float): Long = base.n0(value)

    override fun r0(value: Int): Float = base.r0(value)

    override fun u(value: Float): Long = base.u(value)

    override fun u0(value: Float): Float = base.u0(value)

    override fun v(value: Long): Long = base.v(value)

    override fun x(value: Float): Float = base.x(value)
}
