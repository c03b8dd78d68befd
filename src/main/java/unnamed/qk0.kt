/*
 * A legacy text input request: its view, its local-to-screen mapping (t6) and input method
 * manager handle (qc0).
 */
package unnamed

import android.view.View

class qk0(@JvmField val view: View, @JvmField val localToScreen: t6, @JvmField val inputMethodManager: qc0)
