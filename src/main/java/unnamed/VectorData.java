/*
 * A fixed-size vector of floats, one per dimension of an animated value.
 */
package unnamed;

public final class VectorData {
    private final float[] values;

    public VectorData(int size) {
        this.values = new float[size];
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(float value, int index) {
        values[index] = value;
    }

    /** A zero vector of the same size. */
    public VectorData newVector() {
        return new VectorData(values.length);
    }
}
