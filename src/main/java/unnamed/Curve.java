/*
 * The fling curve of a scroll: from a start velocity it gives the distance travelled and the
 * time taken until the motion stops, for a friction and a screen density.
 */
package unnamed;

public final class Curve {
    public final float friction;
    /** Gravity in pixels per second squared at the density, scaled as the platform's fling does. */
    public final float coefficient;

    public Curve(float friction, float density) {
        this.friction = friction;
        this.coefficient = 9.80665f * 39.37f * density * 160f * 0.84f;
    }

    public double exponentFor(float velocity) {
        return Math.log(0.35f * Math.abs(velocity) / (friction * coefficient));
    }

    public CurveSample sampleFor(float velocity) {
        double exponent = exponentFor(velocity);
        double ratio = DecayConstants.ratio;
        long durationMillis = (long) (Math.exp(exponent / (ratio - 1.0)) * 1000.0);
        float distance = (float) (friction * coefficient * Math.exp(ratio / (ratio - 1.0) * exponent));
        return new CurveSample(velocity, distance, durationMillis);
    }
}
