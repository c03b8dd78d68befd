/*
 * Size modifiers in dp for Java composables. minSize bounds the height (min, max); mask bit 1
 * leaves the maximum unbounded.
 */
package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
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
}
