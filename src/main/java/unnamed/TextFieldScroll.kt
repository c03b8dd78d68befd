/*
 * A text field's cursor rectangle in its scroller.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
object TextFieldScroll {

    /**
     * The cursor's rectangle in a text field that scrolls: the layout's cursor rectangle at the
     * transformed offset, narrowed to the cursor's 2 dp thickness and mirrored in a field width
     * wide when right to left (Compose's getCursorRectInScroller).
     */
    @JvmStatic
    fun getCursorRectInScroller(density: Density, offset: Int, transformed: TransformedText, layout: TextLayoutResult?, rtl: Boolean, width: Int): Rect {
        val cursor = layout?.getCursorRect(transformed.offsetMapping.originalToTransformed(offset)) ?: Rect.Zero
        val thickness = with(density) { 2.dp.roundToPx() }
        val left = if (rtl) width - cursor.left - thickness else cursor.left
        val right = if (rtl) width - cursor.left else cursor.left + thickness
        return cursor.copy(left = left, right = right)
    }
}

