/*
 * A text input session scope: its view and startInputMethod, which starts the input method for a request
 * with a continuation.
 */
package unnamed

import android.view.View
import kotlin.coroutines.Continuation

interface PlatformTextInputSessionCopy {
    val view: View

    fun startInputMethod(request: LegacyTextInputMethodRequest, completion: Continuation<Any?>): Any?
}
