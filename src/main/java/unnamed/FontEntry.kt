/*
 * One font resource registered under its weight.
 */
package unnamed

import androidx.compose.ui.text.font.Font

class FontEntry(@JvmField val font: Font)
