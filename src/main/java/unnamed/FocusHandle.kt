/*
 * One focus stop of the banner: the requester that moves the D-pad focus to it, and whether it is
 * shown highlighted (set while the banner's action holds the focus, see FocusChangeHandler).
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

class FocusHandle {
    @JvmField
    val requester = FocusRequester()

    @JvmField
    val highlighted = mutableStateOf(false)
}
