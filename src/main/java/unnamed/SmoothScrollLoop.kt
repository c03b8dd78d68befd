/*
 * Repeatedly closes the gap between currentOffset and the float held in offsetState, passing each
 * move to animator.a. The flag state.e decides whether another pass runs: it is cleared at the top
 * of each pass and may be set again by the q6 callback, which shares state, or by uv.waitForNextPass.
 */
package unnamed

import unnamed.ScrollAnimations as ah0

class SmoothScrollLoop(
    private val currentOffset: i71,
    private val offsetState: l71,
    private val targetState: l71,
    private val threshold: Float,
    private val animator: uv,
    private val stepSize: Float,
    private val scheduler: sd1
) {

    suspend fun run(scope: qd1) {
        val state = h71()
        state.e = true
        while (state.e) {
            state.e = false
            val diffDelta = currentOffset.e - ((offsetState.e as w9).f.value as Number).toFloat()
            val targetDelta = (targetState.e as fq0).stopRequested
            // Steps only while targetState's c is false and the gap is at least threshold; with
            // threshold 10 and a gap of -25 the step is -10.
            if (!targetDelta && !(Math.abs(diffDelta) < threshold)) {
                // Too far away for a single jump: move one threshold-sized step, then tween the rest
                val stepDelta = threshold * Math.signum(diffDelta)
                animator.scrollBy(scope, stepDelta)
                val current = offsetState.e as w9
                val stepped = cv1.k(current, (current.f.value as Number).toFloat() + stepDelta)
                offsetState.e = stepped
                // Remaining distance over stepSize, passed through so0.W and capped at 100, feeds
                // ah0.d and shortens the later uv.waitForNextPass wait.
                var retryCount = so0.W(Math.abs(currentOffset.e - (stepped.f.value as Number).toFloat()) / stepSize)
                if (retryCount > 100) {
                    retryCount = 100
                }
                val animationState = offsetState.e as w9
                val targetValue = currentOffset.e
                val onFrame = q6(animator, targetState, currentOffset, scheduler, state, 1)
                val lastValue = i71()
                lastValue.e = (animationState.f.value as Number).toFloat()
                ah0.d(animationState, targetValue, so0.tween(retryCount, mz.b, 2), ar(lastValue, animator, scope, onFrame, 4))
                // Asks uv.waitForNextPass only when the flag is still clear after ah0.d; the wait is 50 minus
                // the count.
                if (!state.e) {
                    state.e = uv.waitForNextPass(animator, targetState, currentOffset, scheduler, offsetState, 50L - retryCount) as Boolean
                }
                continue
            }
            animator.scrollBy(scope, diffDelta)
            state.e = uv.waitForNextPass(animator, targetState, currentOffset, scheduler, offsetState, 50L) as Boolean
        }
    }

}
