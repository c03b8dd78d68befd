/*
 * Immutable wrapper around a single result object, with equality and hash taken from that object;
 * a null result is allowed and hashes to 0.
 */
package unnamed;

public final class AsyncTypefaceResult {
    public final Object result;

    public AsyncTypefaceResult(Object obj) {
        this.result = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AsyncTypefaceResult) {
            // Two wrappers whose results are both null compare equal.
            return StringUtils.areEqual(this.result, ((AsyncTypefaceResult) obj).result);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "AsyncTypefaceResult(result=" + this.result + ")";
    }
}
