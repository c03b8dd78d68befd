/*
 * Future completed only through set; completeExceptionally always throws NullPointerException
 * instead.
 */
package unnamed;

public final class ValueFuture extends BaseFuture {
    public final boolean set(Object value) {
        if (value == null) {
            value = BaseFuture.NULL;
        }
        // The compare-and-set succeeds only while no value is stored, so only the first set runs
        // postComplete.
        if (!BaseFuture.HELPER.casValue(this, null, value)) {
            return false;
        }
        BaseFuture.postComplete(this);
        return true;
    }

    @Override // unnamed.BaseFuture
    public final boolean completeExceptionally(Throwable exception) {
        throw new NullPointerException();
    }
}
