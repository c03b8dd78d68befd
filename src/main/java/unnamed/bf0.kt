/*
 * Context helpers: t gives the job of a coroutine context; i gives a scope's context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.job

object bf0 {
    @JvmStatic
    fun t(context: CoroutineContext): ye0 = context.job
}

fun bs.i(): CoroutineContext = coroutineContext
