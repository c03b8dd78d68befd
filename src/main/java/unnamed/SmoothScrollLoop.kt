/*
 * Repeatedly closes the gap between currentOffset and the float held in offsetState, passing each
 * move to animator.a. The flag state.e decides whether another pass runs: it is cleared at the top
 * of each pass and may be set again by the ScrollPassCallback callback, which shares state, or by uv.waitForNextPass.
 */
package unnamed


class SmoothScrollLoop(
    private val currentOffset: i71,
    private val offsetState: l71,
    private val targetState: l71,
    private val threshold: Float,
    private val animator: ScrollAnimator,
    private val stepSize: Float,
    private val scheduler: TimedScheduler
) {

    suspend fun run(scope: SchedulerScope) {
        val state = h71()
        state.e = true
        while (state.e) {
            state.e = false
            val diffDelta = currentOffset.e - ((offsetState.e as w9).f.value as Number).toFloat()
            val targetDelta = (targetState.e as ScrollTargetState).stopRequested
            // Steps only while targetState's c is false and the gap is at least threshold; with
            // threshold 10 and a gap of -25 the step is -10.
            if (!targetDelta && !(Math.abs(diffDelta) < threshold)) {
                // Too far away for a single jump: move one threshold-sized step, then tween the rest
                val stepDelta = threshold * Math.signum(diffDelta)
                animator.scrollBy(scope, stepDelta)
                val current = offsetState.e as w9
                val stepped = BackgroundAndSize.k(current, (current.f.value as Number).toFloat() + stepDelta)
                offsetState.e = stepped
                // Remaining distance over stepSize, passed through MiscComposeCalls.W and capped at 100, feeds
                // CollectingFunction.d and shortens the later uv.waitForNextPass wait.
                var retryCount = MiscComposeCalls.W(Math.abs(currentOffset.e - (stepped.f.value as Number).toFloat()) / stepSize)
                if (retryCount > 100) {
                    retryCount = 100
                }
                val animationState = offsetState.e as w9
                val targetValue = currentOffset.e
                val onFrame = ScrollPassCallback(animator, targetState, currentOffset, scheduler, state, 1)
                val lastValue = i71()
                lastValue.e = (animationState.f.value as Number).toFloat()
                ScrollAnimations.d(animationState, targetValue, MiscComposeCalls.tween(retryCount, mz.b, 2), ScrollFrameBlock(lastValue, animator, scope, onFrame, 4))
                // Asks uv.waitForNextPass only when the flag is still clear after CollectingFunction.d; the wait is 50 minus
                // the count.
                if (!state.e) {
                    state.e = ScrollAnimator.waitForNextPass(animator, targetState, currentOffset, scheduler, offsetState, 50L - retryCount) as Boolean
                }
                continue
            }
            animator.scrollBy(scope, diffDelta)
            state.e = ScrollAnimator.waitForNextPass(animator, targetState, currentOffset, scheduler, offsetState, 50L) as Boolean
        }
    }

}
