/*
 * The packed value of a Compose Color held boxed in a state (the banner's animated background).
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ColorValues {
    @JvmStatic
    fun of(color: Any?): Long = (color as Color).value.toLong()
}
