/*
 * Modifiers for Java composables: a test tag, a click action, and padding in dp whose mask marks the sides left at
 * zero (bit 0 start, 1 top, 2 end, 3 bottom).
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

object ModifierFactory {
    @JvmStatic
    fun testTag(tag: String): Modifier = Modifier.testTag(tag)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, mask: Int): Modifier = modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
    )

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: Function0<*>): Modifier = modifier.clickable { onClick() }
}
