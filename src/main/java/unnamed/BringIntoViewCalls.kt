/*
 * A bring-into-view requester asked, with a continuation, to bring a rectangle into view.
 */
package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** bringIntoView(rect) for the hand-written coroutine completion: COROUTINE_SUSPENDED, or Unit once done. */
fun BringIntoViewRequester.bringIntoView(rect: Rect?, completion: Continuation<Any?>): Any? {
    return suspend { bringIntoView(rect) }.startCoroutineUninterceptedOrReturn(completion)
}
