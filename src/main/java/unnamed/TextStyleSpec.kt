/*
 * A text style of the app's type scale: the real TextStyle, from packed sizes (Sizes.sp) and the
 * weight and family. The mask marks the arguments left at their defaults (color and the int slot).
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextStyleSpec(
    color: Long,
    fontSize: Long,
    weight: Weight,
    synthesis: FontStyleValue,
    family: FontListFamily,
    letterSpacing: Long,
    unused: Int,
    lineHeight: Long,
    mask: Int,
) {
    @JvmField
    val style: TextStyle = TextStyle(
        fontSize = unpackSp(fontSize),
        fontWeight = weight.fontWeight,
        fontSynthesis = if (synthesis.value == 0) FontSynthesis.None else FontSynthesis.All,
        fontFamily = family.family,
        letterSpacing = unpackSp(letterSpacing),
        lineHeight = unpackSp(lineHeight),
    )

    companion object {
        /** A size packed as TextUnit's long (Sizes.sp) back as a TextUnit. */
        @JvmStatic
        fun unpackSp(packed: Long): TextUnit =
            if ((packed ushr 32) == 0L) TextUnit.Unspecified else Float.fromBits(packed.toInt()).sp
    }
}
