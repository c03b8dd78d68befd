/*
 * A cancellable continuation over a delegate, as kotlinx.coroutines makes one for
 * suspendCancellableCoroutine (its CancellableContinuationImpl, which Kotlin code outside the
 * library cannot name): initCancellability, then getResult is COROUTINE_SUSPENDED until it is
 * resumed or cancelled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableCont {
    private final CancellableContinuationImpl<Object> impl;

    public CancellableCont(int resumeMode, Continuation<Object> delegate) {
        impl = new CancellableContinuationImpl<>(delegate, resumeMode);
    }

    public void initCancellability() {
        impl.initCancellability();
    }

    /** Resumes with the value as a successful result. */
    public void resumeWith(Object value) {
        impl.resumeWith(value);
    }

    public void invokeOnCancellation(Function1<? super Throwable, Unit> handler) {
        impl.invokeOnCancellation(handler);
    }

    public boolean cancel(Throwable cause) {
        return impl.cancel(cause);
    }

    public Object getResult() {
        return impl.getResult();
    }
}
