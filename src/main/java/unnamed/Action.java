/*
 * A block run for its effect (a Function0).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0 {
}
