/*
 * Holds a z20's suspended state. On resume, r saves the result, sets label's top bit and calls
 * coroutine.k again with itself.
 */
package unnamed;

public final class StateMachineContinuation extends tq {
    public final z20 coroutine;
    public int label;
    public Object result;
    public o20 owner;

    public StateMachineContinuation(z20 coroutine, sq completion) {
        this.coroutine = coroutine;
        super(completion);
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.coroutine.k(null, this);
    }
}
