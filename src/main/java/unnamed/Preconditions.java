/*
 * Static helpers that never return: each throws the matching standard exception with the given
 * message.
 */
package unnamed;

public abstract class Preconditions {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Typed as returning Void so a call can stand where an expression is needed; it still always
     * throws.
     */
    public static final Void failStateNothing(String message) {
        throw new IllegalStateException(message);
    }

    public static final void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** A state check that failed: throws IllegalStateException. */
    public static final Void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A required argument check that failed: throws IllegalArgumentException. */
    public static final Void preconditionFailed(String message) {
        throw new IllegalArgumentException(message);
    }
}
