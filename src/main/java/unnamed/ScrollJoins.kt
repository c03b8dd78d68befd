/*
 * Names SmoothScrollLoop calls: kotlin's Ref holders (their element read and written as e),
 * Compose's float AnimationState (AnimationState<Float, AnimationVector1D>, its value state read as f) animated by a tween, and the
 * scroll step and wait callees, written from its calls. No app job reaches the loop.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

/** An animation state's value, as a State. */
val <T, V : AnimationVector> AnimationState<T, V>.f: State<T>
    get() = this

/** The state the loop's target is read from: c stops the stepping. */
class ScrollTargetState(@JvmField var stopRequested: Boolean)

/** Animations as SmoothScrollLoop calls them. */
object ScrollAnimations {
    /** Animates state to target with spec, calling block on each frame (Compose's animateTo). */
    suspend fun d(state: AnimationState<Float, AnimationVector1D>, target: Float, spec: AnimationSpec<Float>, block: (AnimationScope<Float, AnimationVector1D>) -> Unit) =
        state.animateTo(target, spec, false, block)
}

/** The scroller the loop moves: a scrolls by delta in scope; c waits and says whether to run again. */
abstract class ScrollAnimator {
    abstract fun scrollBy(scope: SchedulerScope, delta: Float): Float

    companion object {
        /** Waits waitMillis and says whether another pass is needed; its body is not in the first commit. */
        @JvmStatic
        suspend fun waitForNextPass(animator: ScrollAnimator, targetState: Ref.ObjectRef<Any?>, currentOffset: Ref.FloatRef, scheduler: TimedScheduler, offsetState: Ref.ObjectRef<Any?>, waitMillis: Long): Any? =
            throw UnsupportedOperationException("scroll wait")
    }
}

/** The loop's callback by kind (1: may ask for another pass); its body is not in the first commit. */
class ScrollPassCallback(
    private val animator: ScrollAnimator,
    private val targetState: Ref.ObjectRef<Any?>,
    private val currentOffset: Ref.FloatRef,
    private val scheduler: TimedScheduler,
    private val state: Ref.BooleanRef,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("scroll callback $kind")
}

/** The tween's frame block by kind (4: scrolls by each frame's change); its body is not in the first commit. */
class ScrollFrameBlock(
    private val lastValue: Ref.FloatRef,
    private val animator: ScrollAnimator,
    private val scope: SchedulerScope,
    private val onFrame: ScrollPassCallback,
    private val kind: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animation: AnimationScope<Float, AnimationVector1D>): Unit = throw UnsupportedOperationException("frame block $kind")
}
