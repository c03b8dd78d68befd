/*
 * material3's Text for Java callers. The arguments are those of Text that the callers pass, and
 * mask is Text's own default mask (bit = Text's parameter position): a set bit leaves that
 * parameter at Text's default.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object TextViews {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composeIn(composer) {
        // True when mask has the bit at Text's parameter position set; for example mask 0x6 sets
        // bits 1 and 2, so modifier becomes Modifier and color becomes Color.Unspecified.
        fun default(bit: Int) = mask and (1 shl bit) != 0
        // Text parameters with no argument here (such as bits 3, 5 to 7, 9 and 16) always keep
        // Text's defaults. A null modifier falls back to Modifier, and a null textAlign or style
        // falls back to the default. A packed size with a zero high half unpacks to
        // TextUnit.Unspecified. changed and changed1 are not passed on.
        Text(
            text,
            modifier = if (default(1)) Modifier else modifier ?: Modifier,
            color = if (default(2)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (default(4)) TextUnit.Unspecified else TextStyleSpec.unpackSp(fontSize),
            letterSpacing = if (default(8)) TextUnit.Unspecified else TextStyleSpec.unpackSp(letterSpacing),
            textAlign = if (default(10) || textAlign == null) null else textAlignOf(textAlign.value),
            lineHeight = if (default(11)) TextUnit.Unspecified else TextStyleSpec.unpackSp(lineHeight),
            overflow = if (default(12)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (default(13)) true else softWrap,
            maxLines = if (default(14)) Int.MAX_VALUE else maxLines,
            minLines = if (default(15)) 1 else minLines,
            style = if (default(17) || style == null) LocalTextStyle.current else style,
        )
    }

    /**
     * Maps TextAlign's int value to Compose's TextAlign: 1 to 5 pick Left, Right, Center, Justify
     * and Start, and any other value, including 6 and 0, gives End.
     */
    @JvmStatic
    fun textAlignOf(value: Int): androidx.compose.ui.text.style.TextAlign = when (value) {
        1 -> androidx.compose.ui.text.style.TextAlign.Left
        2 -> androidx.compose.ui.text.style.TextAlign.Right
        3 -> androidx.compose.ui.text.style.TextAlign.Center
        4 -> androidx.compose.ui.text.style.TextAlign.Justify
        5 -> androidx.compose.ui.text.style.TextAlign.Start
        else -> androidx.compose.ui.text.style.TextAlign.End
    }

    /**
     * Value 2 gives Ellipsis, 3 Visible, 4 StartEllipsis and 5 MiddleEllipsis; any other value,
     * including 1, gives Clip.
     */
    @JvmStatic
    fun textOverflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }
}
