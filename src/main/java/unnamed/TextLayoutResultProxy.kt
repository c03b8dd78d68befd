/*
 * A text layout result holder (foundation's TextLayoutResultProxy): value is the layout result.
 */
package unnamed

import androidx.compose.ui.text.TextLayoutResult

class TextLayoutResultProxy(@JvmField val value: TextLayoutResult)
