/*
 * A text field's value: its text, selection (b) and composition.
 */
package unnamed

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

typealias nq1 = TextFieldValue

val nq1.b: TextRange
    get() = selection
