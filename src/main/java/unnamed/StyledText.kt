/*
 * Text for a text field's value.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class StyledText(text: String) {
    @JvmField
    val text = AnnotatedString(text)
}
