/*
 * Repeatedly closes the gap between currentOffset and the float held in offsetState, passing each
 * move to animator.scrollBy. The flag runAgain.element decides whether another pass runs: it is cleared
 * at the top of each pass and may be set again by the ScrollPassCallback, which shares runAgain, or by
 * ScrollAnimator.waitForNextPass.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SmoothScrollLoop(
    private val currentOffset: Ref.FloatRef,
    private val offsetState: Ref.ObjectRef<Any?>,
    private val targetState: Ref.ObjectRef<Any?>,
    private val threshold: Float,
    private val animator: ScrollAnimator,
    private val stepSize: Float,
    private val scheduler: TimedScheduler
) {

    suspend fun run(scope: SchedulerScope) {
        val runAgain = Ref.BooleanRef()
        runAgain.element = true
        while (runAgain.element) {
            runAgain.element = false
            val diffDelta = currentOffset.element - (offsetState.element as AnimationState<Float, AnimationVector1D>).value
            val stopRequested = (targetState.element as ScrollTargetState).stopRequested
            // Steps only while targetState's stopRequested is false and the gap is at least threshold; with
            // threshold 10 and a gap of -25 the step is -10.
            if (!stopRequested && !(Math.abs(diffDelta) < threshold)) {
                // Too far away for a single jump: move one threshold-sized step, then tween the rest
                val stepDelta = threshold * Math.signum(diffDelta)
                animator.scrollBy(scope, stepDelta)
                val current = offsetState.element as AnimationState<Float, AnimationVector1D>
                val stepped = current.copy(value = current.value + stepDelta)
                offsetState.element = stepped
                // Remaining distance over stepSize, rounded and capped at 100, sets the tween's length and
                // shortens the later ScrollAnimator.waitForNextPass wait.
                var tweenDuration = (Math.abs(currentOffset.element - stepped.value) / stepSize).roundToInt()
                if (tweenDuration > 100) {
                    tweenDuration = 100
                }
                val animationState = offsetState.element as AnimationState<Float, AnimationVector1D>
                val targetValue = currentOffset.element
                val onFrame = ScrollPassCallback(animator, targetState, currentOffset, scheduler, runAgain, 1)
                val lastValue = Ref.FloatRef()
                lastValue.element = animationState.value
                animationState.animateTo(targetValue, MiscComposeCalls.tween(tweenDuration, LinearEasing, 2), false, ScrollFrameBlock(lastValue, animator, scope, onFrame, 4))
                // Asks ScrollAnimator.waitForNextPass only when the flag is still clear after the tween; the wait is 50 minus
                // the tween duration.
                if (!runAgain.element) {
                    runAgain.element = ScrollAnimator.waitForNextPass(animator, targetState, currentOffset, scheduler, offsetState, 50L - tweenDuration) as Boolean
                }
                continue
            }
            animator.scrollBy(scope, diffDelta)
            runAgain.element = ScrollAnimator.waitForNextPass(animator, targetState, currentOffset, scheduler, offsetState, 50L) as Boolean
        }
    }

}
