/*
 * A function of no value, called as run (a Function0).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ZeroArgFunction extends Function0 {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
