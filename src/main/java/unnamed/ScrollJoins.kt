/*
 * Names SmoothScrollLoop calls besides kotlin's Ref holders and Compose's float AnimationState
 * animated by a tween: the scroll step and wait callees. Nothing in the app reaches the loop.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

/** The state the loop's target is read from: stopRequested stops the stepping. */
class ScrollTargetState(@JvmField var stopRequested: Boolean)

/** The scroller the loop moves: scrollBy scrolls by delta in scope; waitForNextPass waits and says whether to run again. */
abstract class ScrollAnimator {
    abstract fun scrollBy(scope: SchedulerScope, delta: Float): Float

    companion object {
        /** Waits waitMillis and says whether another pass is needed; its body is not written here. */
        @JvmStatic
        suspend fun waitForNextPass(animator: ScrollAnimator, targetState: Ref.ObjectRef<Any?>, currentOffset: Ref.FloatRef, scheduler: TimedScheduler, offsetState: Ref.ObjectRef<Any?>, waitMillis: Long): Any? =
            throw UnsupportedOperationException("scroll wait")
    }
}

/** The loop's callback by kind (1: may ask for another pass); its body is not written here. */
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

/** The tween's frame block by kind (4: scrolls by each frame's change); its body is not written here. */
class ScrollFrameBlock(
    private val lastValue: Ref.FloatRef,
    private val animator: ScrollAnimator,
    private val scope: SchedulerScope,
    private val onFrame: ScrollPassCallback,
    private val kind: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animation: AnimationScope<Float, AnimationVector1D>): Unit = throw UnsupportedOperationException("frame block $kind")
}
