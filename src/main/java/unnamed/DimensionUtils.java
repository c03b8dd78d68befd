/*
 * Packs two dp values into one long, as DpSize does (width in the high half).
 */
package unnamed;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static long pair(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }
}
