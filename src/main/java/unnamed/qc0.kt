/*
 * The input method manager handle of a view.
 */
package unnamed

import android.view.View

class qc0(@JvmField val view: View)
