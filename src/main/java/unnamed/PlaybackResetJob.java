/*
 * Coroutine body that calls schedule on the TimedScheduler reached through its SchedulerScope host, passing that TimedScheduler's currentValue, the
 * stored timeout and 1. invoke makes a fresh copy bound to the given host through createCopy and runs
 * it at once. The result is always CoroutineConstants.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaybackResetJob extends SuspendLambda implements ContentRenderer {
    public final long timeoutMillis;
    /**
     * Set only by createCopy; invokeSuspend casts it to SchedulerScope, so it must be set before that runs.
     */
    public Object host;
    public PlaybackResetJob(long timeoutMillis, Continuation continuation) {
        super(2, continuation);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object host, Object completion) {
        // The copy is made with completion as continuation and the given host, so this instance's own host
        // is never read.
        PlaybackResetJob copy = (PlaybackResetJob) createCopy((Continuation) completion, (SchedulerScope) host);
        Object coroutineConstants = Unit.INSTANCE;
        copy.invokeSuspend(coroutineConstants);
        return coroutineConstants;
    }

    @Override
    public final Continuation createCopy(Continuation continuation, Object host) {
        PlaybackResetJob copy = new PlaybackResetJob(this.timeoutMillis, continuation);
        copy.host = host;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.rethrowFailure(result);
        TimedScheduler scheduler = ((SchedulerScope) this.host).scheduler;
        scheduler.schedule(scheduler.currentValue, this.timeoutMillis, 1);
        return Unit.INSTANCE;
    }
}
