/*
 * Shared corner shape constants for sizes from 0 to 48, each created once at class load. The sized
 * constants come from CornerShapes.of with the given size. Size0 is instead a FixedCorner built
 * with 0, and it is the only FixedCorner the static block keeps.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class DimensionTokens {
    public static final RoundedCornerShape Size48 = CornerShapes.of(48.0f);
    public static final RoundedCornerShape Size28 = CornerShapes.of(28.0f);
    public static final RoundedCornerShape Size32 = CornerShapes.of(32.0f);
    public static final RoundedCornerShape Size4 = CornerShapes.of(4.0f);
    public static final RoundedCornerShape Size16 = CornerShapes.of(16.0f);
    public static final RoundedCornerShape Size20 = CornerShapes.of(20.0f);
    public static final RoundedCornerShape Size12 = CornerShapes.of(12.0f);
    public static final RoundedCornerShape Size8 = CornerShapes.of(8.0f);
    public static final FixedCorner Size0;

    static {
        new FixedCorner(48.0f);
        new FixedCorner(28.0f);
        new FixedCorner(32.0f);
        new FixedCorner(4.0f);
        new FixedCorner(16.0f);
        new FixedCorner(20.0f);
        new FixedCorner(12.0f);
        Size0 = new FixedCorner(0.0f);
        new FixedCorner(8.0f);
    }
}
