/*
 * Range and view-tree helpers.
 */
package unnamed;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** The range from start up to, not including, end. */
    public static IntRange until(int start, int end) {
        return new IntRange(start, end - 1);
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
