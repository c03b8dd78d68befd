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
}
