/*
 * Base of the hand-written lambdas: kotlin's Lambda with its arity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class ComposeLambdaBase extends Lambda {
    protected ComposeLambdaBase(int arity) {
        super(arity);
    }
}
