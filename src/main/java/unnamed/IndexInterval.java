/*
 * An interval of size indices beginning at startIndex, tied to a source value; the constructor
 * raises if startIndex is negative or size is not positive.
 */
package unnamed;

public final class IndexInterval {
    public final int startIndex;
    public final int size;
    public final Object source;

    public IndexInterval(int startIndex, int size, Object source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            RequirementErrors.raise("startIndex should be >= 0");
        }
        if (size <= 0) {
            RequirementErrors.raise("size should be > 0");
        }
    }
}
