/*
 * The measure policy of a box with children aligned by alignment (foundation's).
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

class BoxPolicy(alignment: Alignment, propagateMinConstraints: Boolean) :
    MeasurePolicy by Boxes.boxPolicy(alignment, propagateMinConstraints)
