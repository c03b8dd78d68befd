/*
 * Composable content with a receiver scope: a function of the scope, the composer and the change
 * flags (the content of a layout such as BoxWithConstraints).
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface Renderable extends Function3 {
}
