/*
 * The material shapes: small to extra large given, extra small left at its default (mask 1).
 */
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

class ShapeSet(small: CornerBasedShape, medium: CornerBasedShape, large: CornerBasedShape, extraLarge: CornerBasedShape, mask: Int) {
    @JvmField
    val shapes = Shapes(small = small, medium = medium, large = large, extraLarge = extraLarge)
}
