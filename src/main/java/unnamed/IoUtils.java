/*
 * Stream helpers shared by the app's classes.
 */
package unnamed;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes closeable after error was thrown, adding any close failure to error as suppressed. */
    public static void closeSuppressed(Closeable closeable, Throwable error) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            error.addSuppressed(closeError);
        }
    }
}
