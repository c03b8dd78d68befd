/*
 * Keeps pending requests in a MutableVector and either cancels them all or resumes them all.
 * cancelRequests takes each BringIntoViewRequest's continuation before cancelling any of them, then
 * reports through StateExceptions.throwIllegalStateException if entries remain. resumeAll resumes
 * every continuation with Unit.INSTANCE and then clears the list.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class RequestQueue {
    public final MutableVector requests;

    /**
     * Kind 1 backs the list with a RequestQueueEntry array and any other kind with a BringIntoViewRequest
     * array, both of size 16.
     */
    public RequestQueue(byte kind) {
        switch (kind) {
            case 1:
                this.requests = new MutableVector(new RequestQueueEntry[16], 0);
                return;
            default:
                this.requests = new MutableVector(new BringIntoViewRequest[16], 0);
                return;
        }
    }

    public void cancelRequests(CancellationException exception) {
        MutableVector list = this.requests;
        int size = list.getSize();
        // All handles are copied before any is cancelled, because the check afterwards expects
        // cancelling to have emptied the list.
        RequestContinuation[] continuations = new RequestContinuation[size];
        for (int i = 0; i < size; i++) {
            continuations[i] = ((BringIntoViewRequest) list.getContent()[i]).continuation;
        }
        for (int i = 0; i < size; i++) {
            continuations[i].cancel(exception);
        }
        if (!(list.getSize() == 0)) {
            StateExceptions.throwIllegalStateException("uncancelled requests present");
        }
    }

    public void resumeAll() {
        MutableVector list = this.requests;
        // Walks the indices in CoroutineUtils.untilClosedRange(0, size) from first through last
        // inclusive; when first is greater than last, no continuation is resumed.
        IndexRange range = CoroutineUtils.untilClosedRange(0, list.getSize());
        int i = range.first;
        int last = range.last;
        if (i <= last) {
            while (true) {
                ((BringIntoViewRequest) list.getContent()[i]).continuation.resume(Unit.INSTANCE);
                if (i == last) {
                    break;
                } else {
                    i++;
                }
            }
        }
        list.clear();
    }
}
