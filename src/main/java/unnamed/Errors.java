/*
 * Throwing helpers for failed requirements and checks (the messages are those of Kotlin's require
 * and check).
 */
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
