/*
 * A corner size of a fixed number of dp (foundation's CornerSize).
 */
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

class FixedCorner(size: Float) : CornerSize by CornerSize(size.dp)
