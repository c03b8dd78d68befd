/*
 * Continuation frame that keeps scope, channel and owner across a suspended CollectingFunction.collect call.
 */
package unnamed;

public final class CollectingContinuation extends SuspendFunctionFrame {
    public CollectingScope scope;
    public ActionChannel channel;
    public CollectingOwner owner;
    public Object savedResult;
    public int resumeIndex;

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit is set on resumeIndex before CollectingFunction.collect is re-entered with this frame and the
        // saved result.
        this.resumeIndex |= Integer.MIN_VALUE;
        return CollectingFunction.collect(null, null, null, this);
    }

    public CollectingContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
