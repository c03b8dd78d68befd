/*
 * Padding in dp for Java composables: horizontal and vertical; and a settings section drawn as a row.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UiBlocks {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun sectionRow(modifier: Modifier, content: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, changed: Int) =
        Sections.row(modifier, content, composer, changed)
}
