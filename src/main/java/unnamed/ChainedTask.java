/*
 * Task that runs on behalf of a parent BaseTask: the constructor attaches it to the parent. run
 * completes the parent at most once, guarded by the done flag, then notifies under
 * TaskRegistry.LOCK. minusKey returns a new chained task and leaves this one unchanged.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class ChainedTask extends BaseTask {
	public final Invokable context;
	public final BaseTask parent;

	@Override
	public final void run() {
		BaseTask parent = this.parent;
		if (this.done) return;
		// When the parent's version no longer matches this task's time, release runs before the
		// parent is completed.
		if (this.time != parent.version()) this.release();
		parent.complete();
		this.done = true;
		synchronized (TaskRegistry.LOCK) {
			this.notifyDone();
			return;
		}
	}

	@Override
	public final Invokable get() {
		return this.context;
	}

	@Override
	public final boolean isChained() {
		return true;
	}

	@Override
	public final BaseTask minusKey(Invokable key) {
		// The copy's constructor attaches to the same parent again.
		return new ChainedTask(this.time, this.scheduler, TaskRegistry.mergeObservers(key, this.context, true), this.parent);
	}

	public ChainedTask(long time, Scheduler scheduler, Invokable context, BaseTask parent) {
		super(time, scheduler);
		this.context = context;
		this.parent = parent;
		parent.attach();
	}
}
