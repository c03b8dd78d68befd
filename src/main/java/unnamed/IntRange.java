/*
 * A closed range of ints, start to end inclusive; empty when start is greater than end.
 */
package unnamed;

public final class IntRange {
    public final int start;
    public final int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
