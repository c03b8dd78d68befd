/*
 * Immutable wrapper around a single result object, with equality and hash taken from that object;
 * a null result is allowed and hashes to 0.
 */
package unnamed;

public final class AsyncTypefaceResult {
    public final Object result;

    public AsyncTypefaceResult(Object result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AsyncTypefaceResult) {
            // Two wrappers whose results are both null compare equal.
            return StringUtils.areEqual(this.result, ((AsyncTypefaceResult) other).result);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        return result == null ? 0 : result.hashCode();
    }

    @Override
    public final String toString() {
        return "AsyncTypefaceResult(result=" + this.result + ")";
    }
}
