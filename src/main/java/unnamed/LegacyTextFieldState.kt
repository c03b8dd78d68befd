/*
 * A legacy text field state as the copied coroutines read it: its text delegate (style,
 * density, font family resolver).
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density

interface LegacyTextFieldState {
    val textDelegate: Delegate

    interface Delegate {
        val style: TextStyle
        val density: Density
        val fontFamilyResolver: FontFamily.Resolver
    }
}
