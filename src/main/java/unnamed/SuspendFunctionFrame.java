/*
 * Base of the hand-written suspend functions' continuation frames: kotlin's ContinuationImpl,
 * whose resumption re-enters the frame's function through invokeStateMachine. A failed result reaches invokeStateMachine as a
 * Failure, as it does for the hand-written suspend lambdas (BaseSuspendLambda).
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendFunctionFrame extends ContinuationImpl {
    public SuspendFunctionFrame(Continuation completion) {
        super(completion);
    }

    /** Re-enters the frame's function with the result it was resumed with. */
    public Object invokeStateMachine(Object result) {
        throw new AbstractMethodError("SuspendFunctionFrame implements neither invokeStateMachine nor invokeSuspend");
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (result instanceof Result.Failure) {
            result = new Failure(((Result.Failure) result).exception);
        }
        return invokeStateMachine(result);
    }
}
