/*
 * Keeps pending requests in an xr0 and either cancels them all or resumes them all. cancelRequests
 * takes each aq's rh handle before cancelling any of them, then reports through StateExceptions.throwIllegalStateException if entries
 * remain. resumeAll resumes every handle with CoroutineConstants.INSTANCE and then calls g() on
 * the list.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class RequestQueue {
    public final xr0 requests;

    /**
     * Kind 1 backs the list with a RequestQueueEntry array and any other kind with aq, both of size 16.
     */
    public RequestQueue(byte kind) {
        switch (kind) {
            case 1:
                this.requests = new xr0(new RequestQueueEntry[16]);
                return;
            default:
                this.requests = new xr0(new BringIntoViewRequest[16]);
                return;
        }
    }

    public void cancelRequests(CancellationException exception) {
        xr0 xr0Var = this.requests;
        int g = xr0Var.g;
        // All handles are copied before any is cancelled, because the check afterwards expects
        // cancelling to have emptied the list.
        RequestContinuation[] rhVarArr = new RequestContinuation[g];
        for (int i = 0; i < g; i++) {
            rhVarArr[i] = ((BringIntoViewRequest) xr0Var.e[i]).continuation;
        }
        for (int i2 = 0; i2 < g; i2++) {
            rhVarArr[i2].cancel(exception);
        }
        if (!(xr0Var.g == 0)) {
            StateExceptions.throwIllegalStateException("uncancelled requests present");
        }
    }

    public void resumeAll() {
        xr0 xr0Var = this.requests;
        // Walks the indices in CoroutineUtils.untilClosedRange(0, g) from e through f inclusive; when e is
        // greater than f, no handle is resumed.
        IndexRange range = CoroutineUtils.untilClosedRange(0, xr0Var.g);
        int i = range.first;
        int i2 = range.last;
        if (i <= i2) {
            while (true) {
                ((BringIntoViewRequest) xr0Var.e[i]).continuation.resume(CoroutineConstants.INSTANCE);
                if (i == i2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        xr0Var.g();
    }
}
