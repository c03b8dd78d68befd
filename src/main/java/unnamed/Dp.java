/*
 * A length in density-independent pixels, as a plain object Java code can make and compare.
 */
package unnamed;

public final class Dp implements Comparable<Dp> {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(Dp other) {
        return Float.compare(value, other.value);
    }

    @Override
    public String toString() {
        return value + ".dp";
    }
}
