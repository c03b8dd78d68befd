/*
 * A hand-written suspend lambda's copy maker: createCopy makes a fresh copy bound to a new completion, with
 * the value it was invoked on. Declared here, in Java, so that Kotlin copies may take the completion
 * as nullable or not, as each of them does.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class CopyingContinuation {
    public abstract Continuation<Object> createCopy(Continuation<Object> completion, Object value);
}
