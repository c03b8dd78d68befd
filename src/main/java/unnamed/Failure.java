/*
 * The failed outcome of a call that was run for its result, holding what it threw.
 */
package unnamed;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
