/*
 * One fling: its start velocity, the distance it covers and its duration in milliseconds.
 */
package unnamed;

public final class CurveSample {
    public final float initialVelocity;
    public final float distance;
    public final long durationMillis;

    public CurveSample(float initialVelocity, float distance, long durationMillis) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.durationMillis = durationMillis;
    }

    /** The velocity, in units per second, playTimeMillis into the fling. */
    public float velocityAt(long playTimeMillis) {
        float fraction = durationMillis > 0L ? (float) playTimeMillis / durationMillis : 1.0F;
        return durationMillis > 0L
                ? Math.signum(initialVelocity) * Easing.apply(fraction).velocity * distance / durationMillis * 1000.0F
                : 0.0F;
    }
}
