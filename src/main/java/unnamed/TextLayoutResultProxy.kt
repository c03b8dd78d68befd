/*
 * A text layout result holder: a is the layout result (a.a.f its text, b(offset) a character box).
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

class TextLayoutResultProxy(@JvmField val value: TextLayoutResult)

/** The layout's input. */
val TextLayoutResult.a: TextLayoutInput
    get() = layoutInput

/** The input's text. */
val TextLayoutInput.a: AnnotatedString
    get() = text

/** The text's characters. */
val AnnotatedString.f: String
    get() = text

/** The bounding box of the character at offset. */
fun TextLayoutResult.b(offset: Int): Rect = getBoundingBox(offset)
