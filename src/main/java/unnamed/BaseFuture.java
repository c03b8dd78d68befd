/*
 * The future ValueFuture completes: androidx.concurrent's AbstractResolvableFuture under the names
 * ValueFuture calls. HELPER's compare-and-set stores through the real future, which also wakes its
 * waiters and runs its listeners, so postComplete has nothing left to do.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class BaseFuture extends AbstractResolvableFuture<Object> {
    /** Stands for a null value, so that null can mean not yet set. */
    public static final Object NULL = new Object();
    public static final Helper HELPER = new Helper();

    public static final class Helper {
        /** Sets the future's value when it has none yet (the only transition its callers ask for). */
        public boolean casValue(BaseFuture future, Object expect, Object update) {
            return expect == null && future.store(update == NULL ? null : update);
        }
    }

    public static void postComplete(BaseFuture future) {
    }

    private boolean store(Object value) {
        return super.set(value);
    }

    public abstract boolean completeExceptionally(Throwable exception);
}
