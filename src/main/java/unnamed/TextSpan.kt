/*
 * A range of text, start to end (the composing region of a text field's value).
 */
package unnamed

import androidx.compose.ui.text.TextRange

class TextSpan(@JvmField val start: Int, @JvmField val end: Int) {
    constructor(range: TextRange) : this(range.start, range.end)

    val range: TextRange
        get() = TextRange(start, end)
}
