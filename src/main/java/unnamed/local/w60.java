/*
 * A value factory (a Function0) that ClockSource implements as create; package unnamed's w60 is
 * called as a, so ClockSource imports this one.
 */
package unnamed.local;

import kotlin.jvm.functions.Function0;

public interface w60 extends Function0 {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
