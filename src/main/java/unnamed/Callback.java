/*
 * A callback with no argument and no result; it is also a kotlin Function0 for the Compose APIs
 * that take one (onClick).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Callback extends Function0 {
    void call();

    @Override
    default Object invoke() {
        call();
        return Unit.INSTANCE;
    }
}
