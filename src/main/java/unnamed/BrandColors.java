/*
 * The app's colours (packed Compose colours). The theme's dark scheme puts them in these slots:
 * PRIMARY primary, SECONDARY primary container, ON_SECONDARY on it, TERTIARY background,
 * ON_TERTIARY text on background and surface, BACKGROUND surface, SURFACE surface variant,
 * SURFACE_VARIANT text on it, OUTLINE error, ON_SURFACE outline.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class BrandColors {
    public static final long PRIMARY = ColorKt.Color(0xFF4F7CFF);
    public static final long SECONDARY = ColorKt.Color(0xFF1E2A4A);
    public static final long ON_SECONDARY = ColorKt.Color(0xFFDDE6FF);
    public static final long TERTIARY = ColorKt.Color(0xFF0E121A);
    public static final long ON_TERTIARY = ColorKt.Color(0xFFE8ECF4);
    public static final long BACKGROUND = ColorKt.Color(0xFF161B26);
    public static final long SURFACE = ColorKt.Color(0xFF222A38);
    public static final long SURFACE_VARIANT = ColorKt.Color(0xFFA9B3C6);
    public static final long OUTLINE = ColorKt.Color(0xFFFF6B6B);
    public static final long ON_SURFACE = ColorKt.Color(0xFF3A4456);

    private BrandColors() {
    }
}
