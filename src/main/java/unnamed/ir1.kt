/*
 * Text range helpers: e gives a range's larger end.
 */
package unnamed

import androidx.compose.ui.text.TextRange

object ir1 {
    @JvmStatic
    fun e(range: TextRange): Int = range.max
}
