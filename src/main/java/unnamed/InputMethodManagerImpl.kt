/*
 * The input method manager handle of a view.
 */
package unnamed

import android.view.View

class InputMethodManagerImpl(@JvmField val view: View)
