/*
 * A legacy text input request: its view, its local-to-screen mapping (t6) and input method
 * manager handle (qc0).
 */
package unnamed

import android.view.View

class qk0(@JvmField val a: View, @JvmField val b: t6, @JvmField val c: qc0)
