/*
 * The Unit value.
 */
package unnamed;

import kotlin.Unit;

public final class ew1 {
    public static final Unit a = Unit.INSTANCE;

    private ew1() {
    }
}
