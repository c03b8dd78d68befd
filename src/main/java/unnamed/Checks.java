/*
 * Equality and failure helpers shared by the app's classes.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    private Checks() {
    }

    public static boolean equal(Object a, Object b) {
        return Equality.areEqual(a, b);
    }

    /** Fails for a late-initialised property that was read before it was set. */
    public static void fail(String property) {
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }

    /** Fails with an IllegalArgumentException carrying message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
