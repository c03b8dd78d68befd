/*
 * The shape of the subscription card's icon box: a circle.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class ea1 {
    public static final Shape a = RoundedCornerShapeKt.getCircleShape();

    private ea1() {
    }
}
