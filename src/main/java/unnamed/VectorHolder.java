/*
 * A decay spec applied to each dimension of a vector, with the vectors it reuses between calls.
 */
package unnamed;

public final class VectorHolder {
    public final CurveHolder spec;
    public VectorData targetVector;
    public VectorData velocityVector;
    public VectorData valueVector;

    public VectorHolder(CurveHolder spec) {
        this.spec = spec;
    }

    /** The velocity of each dimension playTimeNanos into the decay. */
    public VectorData velocityFromNanos(long playTimeNanos, VectorData start, VectorData initialVelocity) {
        if (velocityVector == null) {
            velocityVector = start.newVector();
        }
        for (int i = 0; i < velocityVector.size(); i++) {
            velocityVector.set(spec.curve.sampleFor(initialVelocity.get(i)).velocityAt(playTimeNanos / 1000000L), i);
        }
        return velocityVector;
    }
}
