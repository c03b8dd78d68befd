/*
 * Children spaced a fixed number of dp apart: Compose's Arrangement.spacedBy.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class SpacedArrangement(space: Float, align: ArrangeAlign) {
    @JvmField
    val arrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
