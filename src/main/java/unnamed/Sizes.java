/*
 * Size helpers: text sizes in sp, packed as TextUnit's long.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public class Sizes {
    /** Compose's Color.Unspecified, packed (the ripple defaults' colour). */
    public static final long UNSPECIFIED = ColorConstants.UNSPECIFIED;

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** modifier sized to a square of size dp. */
    public static androidx.compose.ui.Modifier size(androidx.compose.ui.Modifier modifier, float size) {
        return SizeModifiers.squareSize(modifier, size);
    }

    /** An empty space of modifier's size (foundation's Spacer). */
    public static void spacer(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }
}
