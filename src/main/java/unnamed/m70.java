/*
 * A function of three values, called as d.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface m70 extends Function3<Object, Object, Object, Object> {
    Object d(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return d(p1, p2, p3);
    }
}
