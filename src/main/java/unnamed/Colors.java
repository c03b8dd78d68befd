/*
 * Text colours of the app beside the theme's: MUTED for secondary lines (help, details).
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class Colors {
    public static final long MUTED = ColorKt.Color(0xFF8C96A8);

    private Colors() {
    }
}
