/*
 * A function of one value, called as g.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface h70 extends Function1<Object, Object> {
    Object g(Object p1);

    @Override
    default Object invoke(Object p1) {
        return g(p1);
    }
}
