/*
 * Disposable wrapper over a ScheduledFuture; dispose cancels it without interrupting a task that
 * is already running.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.DisposableHandle;

public final class FutureHandle implements DisposableHandle {
	public final ScheduledFuture future;

	@Override
	public final void dispose() {
		this.future.cancel(false);
	}

	@Override
	public final String toString() {
		return "DisposableFutureHandle[" + this.future + "]";
	}

	public FutureHandle(ScheduledFuture future) {
		super();
		this.future = future;
	}
}
