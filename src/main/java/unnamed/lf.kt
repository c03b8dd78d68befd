/*
 * A bring-into-view requester; a asks it, with a continuation, to bring a rectangle into view.
 */
package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias lf = BringIntoViewRequester

/** bringIntoView(rect) for the hand-written coroutine completion: COROUTINE_SUSPENDED, or Unit once done. */
fun lf.bringIntoView(rect: e71?, completion: sq): Any? {
    return suspend { bringIntoView(rect) }.startCoroutineUninterceptedOrReturn(completion)
}
