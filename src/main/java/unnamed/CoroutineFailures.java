/*
 * Failure helpers of the hand-written coroutines.
 */
package unnamed;

public final class CoroutineFailures {
    private CoroutineFailures() {
    }

    /** Fails with an IllegalStateException carrying message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails as an exhaustive when that matched no branch. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
