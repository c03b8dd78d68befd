/*
 * A function of two values, called as f.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface l70 extends Function2<Object, Object, Object> {
    Object f(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return f(p1, p2);
    }
}
