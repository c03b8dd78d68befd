/*
 * Throws the IllegalArgumentException of a failed requirement.
 */
package unnamed;

public final class RequirementErrors {
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
