/*
 * A font family made of font resources, one per weight.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily

class FontListFamily(entries: List<FontEntry>) {
    @JvmField
    val family: FontFamily = FontFamily(entries.map { it.font })
}
