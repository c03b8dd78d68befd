/*
 * A value computed when asked (a Function0), such as a progress bar's fraction; a is the call
 * under the name some callers use.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface w60 extends Function0 {
    default Object a() {
        return invoke();
    }
}
