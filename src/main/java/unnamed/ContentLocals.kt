/*
 * Composition locals of a popup's content: enabledLocal tells content it is inside a popup,
 * outerLocal holds the popup's anchor tag.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

object ContentLocals {
    @JvmField
    val enabledLocal: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

    @JvmField
    val outerLocal: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
}
