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

    /** ViewAction's code for a view; the callee's body is not written here and nothing reaches it. */
    @JvmStatic
    fun dispatch(view: View, code: Int): Unit = throw UnsupportedOperationException("dispatch $code")

    /** ViewAction's code for a container view; as above. */
    @JvmStatic
    fun dispatch(view: ContainerView, code: Int): Unit = throw UnsupportedOperationException("dispatch $code")
}
