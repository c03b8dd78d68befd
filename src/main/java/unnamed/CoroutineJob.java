/*
 * Interface for a cancellable unit of work. It can be started, joined, cancelled with a cause and
 * queried for its state, and it accepts completion and cancellation callbacks that return handles.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineJob extends CoroutineContext.Element {
    Object join(Continuation continuation);

    ChildHandle invokeOnCancel(ChildJob cancelableJob);

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler);

    boolean isActive();

    boolean isCancelled();

    DisposableHandle registerCallback(Function1 invokable);

    boolean start();

    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();
}
