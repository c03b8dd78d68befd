/*
 * Continuation frame that keeps scope, channel and owner across a suspended ah0.collect call.
 */
package unnamed;

public final class CollectingContinuation extends tq {
    public k31 scope;
    public ap1 channel;
    public pm1 owner;
    public Object savedResult;
    public int resumeIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // The sign bit is set on resumeIndex before ah0.collect is re-entered with this frame and the
        // saved result.
        this.resumeIndex |= Integer.MIN_VALUE;
        return ah0.collect(null, null, null, this);
    }

    public CollectingContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
