/*
 * Kotlin's lambda base (kotlin.jvm.internal.Lambda) for a hand-written function of no value whose
 * body is a: invoke runs it.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class ug0 extends Lambda {
    public ug0(int arity) {
        super(arity);
    }

    public Object invoke() {
        return a();
    }

    public abstract Object a();
}
