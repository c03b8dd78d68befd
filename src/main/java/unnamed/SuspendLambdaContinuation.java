/*
 * Holds an s31's suspended state. On resume, r saves the result, sets label's top bit and calls
 * coroutine.a again with itself.
 */
package unnamed;

public final class SuspendLambdaContinuation extends tq {
    public final s31 coroutine;
    public int label;
    public Object result;
    public s31 owner;

    public SuspendLambdaContinuation(s31 coroutine, tq completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeStateMachine(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.coroutine.invoke(this);
    }
}
