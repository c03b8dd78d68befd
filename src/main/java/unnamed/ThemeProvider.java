/*
 * The material theme around content: material3's MaterialTheme.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ThemeProvider {
    private ThemeProvider() {
    }

    public static void theme(ColorScheme colorScheme, ShapeSet shapes, TypographySet typography, Function2 content,
            Composer composer, int changed) {
        // Unwraps the Material shapes and typography from their holders; the trailing 0 is
        // MaterialTheme's default mask, so all four arguments are used as passed, and none falls
        // back to a default.
        MaterialThemeKt.MaterialTheme(colorScheme, shapes.shapes, typography.typography, content, composer, changed, 0);
    }
}
