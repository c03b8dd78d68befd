/*
 * A text style of the app's type scale: the real TextStyle, from packed sizes (Sizes.sp) and the
 * weight and family. The mask marks the arguments left at their defaults (color and the int slot).
 * copy is TextStyle.copy for Java callers (AppTextStyles), honouring the default mask it is passed.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextStyleSpec(@JvmField val style: TextStyle) {
    constructor(
        color: Long,
        fontSize: Long,
        weight: Weight,
        synthesis: FontStyleValue,
        family: FontListFamily,
        letterSpacing: Long,
        unused: Int,
        lineHeight: Long,
        mask: Int,
    ) : this(
        TextStyle(
            fontSize = unpackSp(fontSize),
            fontWeight = weight.fontWeight,
            fontSynthesis = if (synthesis.value == 0) FontSynthesis.None else FontSynthesis.All,
            fontFamily = family.family,
            letterSpacing = unpackSp(letterSpacing),
            lineHeight = unpackSp(lineHeight),
        ),
    )

    companion object {
        /** A size packed as TextUnit's long (Sizes.sp) back as a TextUnit. */
        @JvmStatic
        fun unpackSp(packed: Long): TextUnit =
            if ((packed ushr 32) == 0L) TextUnit.Unspecified else Float.fromBits(packed.toInt()).sp

        /**
         * base with color, size, weight, family, letter spacing and line height replaced; a set
         * bit of mask (TextStyle.copy's positions 0, 1, 2, 5, 7, 17) keeps base's value instead.
         */
        @JvmStatic
        fun copy(
            base: TextStyleSpec, color: Long, fontSize: Any, weight: FontWeight?, family: FontFamily?, letterSpacing: Any,
            lineHeight: Any, unused: Any?, mask: Int,
        ): TextStyleSpec {
            val style = base.style
            return TextStyleSpec(
                style.copy(
                    color = if (mask and 0x1 != 0) style.color else Color(color.toULong()),
                    fontSize = if (mask and 0x2 != 0) style.fontSize else fontSize as TextUnit,
                    fontWeight = if (mask and 0x4 != 0) style.fontWeight else weight,
                    fontFamily = if (mask and 0x20 != 0) style.fontFamily else family,
                    letterSpacing = if (mask and 0x80 != 0) style.letterSpacing else letterSpacing as TextUnit,
                    lineHeight = if (mask and 0x20000 != 0) style.lineHeight else lineHeight as TextUnit,
                ),
            )
        }
    }
}
