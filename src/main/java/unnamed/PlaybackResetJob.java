/*
 * Coroutine body that calls c on the TimedScheduler reached through its SchedulerScope host, passing that TimedScheduler's k, the
 * stored timeout and 1. invoke makes a fresh copy bound to the given host through create and runs
 * it at once. The result is always CoroutineConstants.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PlaybackResetJob extends SuspendLambda implements ContentRenderer {
    public final long timeoutMillis;
    /**
     * Set only by create; invokeSuspend casts it to SchedulerScope, so it must be set before that runs.
     */
    public Object host;
    public PlaybackResetJob(long timeoutMillis, Continuation continuation) {
        super(2, continuation);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The copy is made from obj2 as continuation and obj as host, so this instance's own host
        // is never read.
        PlaybackResetJob playbackResetJob = (PlaybackResetJob) createCopy((Continuation) obj2, (SchedulerScope) obj);
        Object coroutineConstants = CoroutineConstants.INSTANCE;
        playbackResetJob.invokeSuspend(coroutineConstants);
        return coroutineConstants;
    }

    @Override
    public final Continuation createCopy(Continuation continuation, Object obj) {
        PlaybackResetJob playbackResetJob = new PlaybackResetJob(this.timeoutMillis, continuation);
        playbackResetJob.host = obj;
        return playbackResetJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.rethrowFailure(obj);
        TimedScheduler sd1Var = ((SchedulerScope) this.host).scheduler;
        sd1Var.schedule(sd1Var.currentValue, this.timeoutMillis, 1);
        return CoroutineConstants.INSTANCE;
    }
}
