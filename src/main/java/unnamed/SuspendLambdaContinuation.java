/*
 * Holds a ResumableFunction0's suspended state. On resume, invokeStateMachine saves the result, sets label's top bit and calls
 * coroutine.invoke again with itself.
 */
package unnamed;

public final class SuspendLambdaContinuation extends SuspendFunctionFrame {
    public final ResumableFunction0 coroutine;
    public int label;
    public Object result;
    public ResumableFunction0 owner;

    public SuspendLambdaContinuation(ResumableFunction0 coroutine, SuspendFunctionFrame completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeStateMachine(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.coroutine.invoke(this);
    }
}
