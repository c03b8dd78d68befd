/*
 * A legacy text input request: its view, its local-to-screen mapping (LocalToScreenReference) and input method
 * manager handle (InputMethodManagerImpl).
 */
package unnamed

import android.view.View

class LegacyTextInputMethodRequest(@JvmField val view: View, @JvmField val localToScreen: LocalToScreenReference, @JvmField val inputMethodManager: InputMethodManagerImpl)
