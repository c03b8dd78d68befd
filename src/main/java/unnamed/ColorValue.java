/*
 * Plain colours (packed Compose colours).
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorValue {
    public static final long WHITE = ColorKt.Color(0xFFFFFFFF);

    private ColorValue() {
    }
}
