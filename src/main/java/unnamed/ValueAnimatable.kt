package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Moves a float value toward zero one frame at a time. It uses a spec vectorized with the float
 * converter and the duration scale from the coroutine context. animateToZero refuses to start
 * while isAnimating is set. It waits on the context's monotonic frame clock with step objects that
 * receive this instance, and notifies the listener after each frame. On success or failure,
 * lastFrameTime and velocity are reset and isAnimating is cleared, and a failure is rethrown.
 */
class ValueAnimatable(builder: AnimationSpec<Float>) {
    val vectorizedSpec: VectorizedAnimationSpec<AnimationVector1D> =
        builder.vectorize(Converters.floatConverter)
    var lastFrameTime: Long = Long.MIN_VALUE
    var velocity: AnimationVector1D = zeroValue
    var isAnimating: Boolean = false

    var value: Float = 0F

    suspend fun animateToZero(target: (Float) -> Unit, listener: StepListener) {
        if (isAnimating) Preconditions.illegalState("animateToZero called while previous animation is running")
        val context = coroutineContext
        val durationScale = context.get(ContextKeys.durationScale) as MotionDurationScale?
        val scaleFactor = durationScale?.scaleFactor() ?: 1.0f
        isAnimating = true
        listener.runCatching {
            // Step frame by frame until the value is close to zero; a zero scale factor finishes in one step.
            while (abs(value) >= 0.01f) {
                MiscUtils.getMonotonicFrameClock(context)
                    .awaitFrame(DecayFrameStep(this@ValueAnimatable, scaleFactor, target))
                onStep()
                if (scaleFactor == 0.0f) break
            }
            // A final frame runs only when a nonzero remainder is left, such as 0.004, or a value
            // cut short by a zero scale factor.
            if (abs(value) != 0.0f) {
                MiscUtils.getMonotonicFrameClock(context).awaitFrame(FrameAction(this@ValueAnimatable, target, 3))
                onStep()
            }
        }.onFailure { cause ->
            lastFrameTime = Long.MIN_VALUE
            velocity = zeroValue
            isAnimating = false
            throw cause
        }.onSuccess {
            lastFrameTime = Long.MIN_VALUE
            velocity = zeroValue
            isAnimating = false
        }
    }

    companion object {
        val zeroValue: AnimationVector1D = AnimationVector1D(0.0f)
    }
}
