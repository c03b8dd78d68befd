/*
 * Holds a ResumableFunction1's suspended state. On resume, invokeStateMachine saves the result, sets label's top bit and calls
 * coroutine.invoke again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateMachineContinuation extends SuspendFunctionFrame {
    public final ResumableFunction1 coroutine;
    public int label;
    public Object result;
    public FlowCollector owner;

    public StateMachineContinuation(ResumableFunction1 coroutine, Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeStateMachine(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.coroutine.invoke(null, this);
    }
}
