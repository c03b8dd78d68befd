/*
 * Makes a layout node (a Function0 the composer's createNode calls).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface NodeConstructor extends Function0 {
}
