/*
 * Key event dispatch helpers of the copied activities and views, handed on to androidx.core.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import androidx.core.view.KeyEventDispatcher

object KeyDispatchHelper {
    /** Lets the view tree's unhandled-key handling see event before the hierarchy; true when it took it. */
    @JvmStatic
    fun handleKeyEvent(root: View, event: KeyEvent): Boolean = KeyEventDispatcher.dispatchBeforeHierarchy(root, event)
}
