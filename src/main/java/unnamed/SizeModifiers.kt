/*
 * Size modifiers in dp for Java composables, and the fill modifiers. minSize bounds the height (min, max); mask bit 1
 * leaves the maximum unbounded.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmStatic
    fun squareSize(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    @JvmStatic
    fun minSize(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(min = min.dp, max = if (mask and 2 != 0) Dp.Unspecified else max.dp)

    @JvmField
    val FILL_SIZE: Modifier = Modifier.fillMaxSize()

    @JvmField
    val FILL_HEIGHT: Modifier = Modifier.fillMaxHeight()

    @JvmField
    val FILL_WIDTH: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** At most max dp wide; mask bit 0 leaves the minimum unbounded. */
    @JvmStatic
    fun widthIn(modifier: Modifier, max: Float, mask: Int): Modifier = modifier.widthIn(max = max.dp)
}
