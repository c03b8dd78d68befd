/*
 * A step run on a layout node after its key hash is set (newer Compose UI versions; this one has
 * none).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface NodeReconciler extends Function1 {
}
