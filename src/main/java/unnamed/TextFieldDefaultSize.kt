/*
 * Text measuring helpers: computeSizeForDefaultText measures the size of one line of default text in a style.
 */
package unnamed

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.math.ceil

object TextFieldDefaultSize {
    /** The size (packed IntSize) of a single line of ten "H" in style, for an empty text field. */
    @JvmStatic
    fun computeSizeForDefaultText(style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver): Long {
        val paragraph = Paragraph(
            text = "H".repeat(10),
            style = style,
            constraints = Constraints(),
            density = density,
            fontFamilyResolver = fontFamilyResolver,
            maxLines = 1,
        )
        return IntSize(ceil(paragraph.minIntrinsicWidth).toInt(), ceil(paragraph.height).toInt()).packedValue
    }
}
