/*
 * Range helpers.
 */
package unnamed;

/**
 * Clamps a long into the range minimum to maximum; when minimum exceeds maximum, minimum wins.
 */
public final class RangeOps {
    private RangeOps() {
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
