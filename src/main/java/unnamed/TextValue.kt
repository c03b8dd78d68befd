/*
 * A text field's value: the real TextFieldValue, with its selection packed as TextRange's long
 * (start in the high half, end in the low half) and its composing region.
 */
package unnamed

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextValue(@JvmField val value: TextFieldValue) {
    @JvmField
    val selection: Long = pack(value.selection)

    @JvmField
    val composition: TextSpan? = value.composition?.let { TextSpan(it) }

    /** The text with the cursor at the start; the mask leaves the composing region empty. */
    constructor(text: String, selection: Long, mask: Int) : this(TextFieldValue(text, unpack(selection)))

    constructor(text: StyledText, selection: Long, composition: TextSpan?) :
        this(TextFieldValue(text.text, unpack(selection), composition?.range))

    override fun equals(other: Any?) = other is TextValue && other.value == value

    override fun hashCode() = value.hashCode()

    companion object {
        fun pack(range: TextRange): Long = (range.start.toLong() shl 32) or (range.end.toLong() and 0xffffffffL)

        fun unpack(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())
    }
}
