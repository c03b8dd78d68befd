/*
 * Composable content called as f(composer, changed).
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface cm extends Function2 {
    void f(Composer composer, int changed);

    @Override
    default Object invoke(Object composer, Object changed) {
        f((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }
}
