/*
 * Interface for a cancellable unit of work. It can be started, joined, cancelled with a cause and
 * queried for its state, and it accepts completion and cancellation callbacks that return handles.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends ContextElement {
    Object join(Continuation2 continuation2);

    ChildHandle invokeOnCancel(CancelableJob cancelableJob);

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler);

    boolean isActive();

    boolean isCancelled();

    DisposableHandle registerCallback(Invokable invokable);

    boolean start();

    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();
}
