/*
 * Runs a decay animation seeded with initialVelocity and returns whatever float the step callback
 * leaves in result. If the animation is cancelled, it returns the animation's current velocity
 * instead. Magnitudes of 1 or less skip the animation and are returned unchanged.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.ScrollScope as Scope
import kotlin.jvm.internal.Ref.FloatRef

class ThresholdCollector(
    val initialVelocity: Float,
    val target: FlingLauncher,
    val scope: Scope,
) : suspend (CoroutineScope) -> Float {
    override suspend fun invoke(coroutineScope: CoroutineScope): Float {
        val velocity = initialVelocity
        // The negated comparison also sends NaN down this early return, since NaN > 1 is false.
        if (!(abs(velocity) > 1.0f)) {
            return velocity
        }

        // Result starts at the input, so an animation whose step never writes it returns the
        // input.
        val result = FloatRef().also { it.value = velocity }
        val lastValue = FloatRef()
        val animationState = AnimationStates.create(velocity, 28)
        try {
            val launcher = target
            val decay = launcher.decaySpec
            val step = DecayStep(lastValue, scope, result, launcher, 1.toByte())
            val value = animationState.valueState.value
            val velocityVector = animationState.velocityVector
            val converter = VectorConverters.floatConverter
            Animations.animate(animationState, DecayMotion(decay, converter, value, velocityVector), Long.MIN_VALUE, step)
        } catch (e: CancellationException) {
            // On cancellation, report the velocity the animation still had
            result.value = animationState.typeConverter.fromVector.invoke(animationState.velocityVector)
        }
        return result.value
    }
}
