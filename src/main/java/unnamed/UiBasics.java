/*
 * Backgrounds and images for Java composables: a colour in a shape (RECTANGLE: none), and
 * foundation's Image with its default mask (bit = Image's parameter position).
 */
package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

public final class UiBasics {
    public static final Shape RECTANGLE = RectangleShapeKt.getRectangleShape();

    private UiBasics() {
    }

    public static Modifier background(Modifier modifier, long color, Shape shape) {
        return BackgroundAndSize.background(modifier, color, shape);
    }

    public static void image(Painter painter, Modifier modifier, String contentDescription, ContentScale contentScale, float alpha, Composer composer, int changed, int mask) {
        ImageKt.Image(painter, contentDescription, modifier, null, contentScale, alpha, null, composer, changed, mask);
    }
}
