/*
 * Lifecycle helpers for the hand-written coroutines: u runs a block each time the lifecycle
 * reaches a state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object LifecycleCoroutines {
    /** lifecycle.repeatOnLifecycle(state) { block.f(scope, continuation) } for completion. */
    @JvmStatic
    fun repeatOnLifecycle(lifecycle: Lifecycle, state: Lifecycle.State, block: (Any?, Any?) -> Any?, completion: Continuation<Any?>): Any? {
        return suspend {
            lifecycle.repeatOnLifecycle(state) { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
        }.startCoroutineUninterceptedOrReturn(completion)
    }

    /** Sets value on the layout node being composed (see Updater). */
    @JvmStatic
    fun v(composer: androidx.compose.runtime.Composer, setter: Function2<*, *, *>, value: Any?) = Updater.set(composer, setter, value)

    /** Sets the layout node's key hash (see Updater). */
    @JvmStatic
    fun m(composer: androidx.compose.runtime.Composer, hash: Int, setter: Function2<*, *, *>) = Updater.setCompositeKeyHash(composer, hash, setter)

    /** The reconcile step of the layout node (see Updater.runInit). */
    @JvmStatic
    fun t(composer: androidx.compose.runtime.Composer, step: Function1<*, *>?) = Updater.runInit(composer, step)

    @JvmStatic
    fun w(id: Int, composer: androidx.compose.runtime.Composer): String = Updater.stringResource(id, composer)

    @JvmStatic
    fun x(id: Int, args: Array<Any?>, composer: androidx.compose.runtime.Composer): String =
        Updater.stringResource(id, args, composer)
}
