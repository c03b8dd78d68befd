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

    /** An icon of the app's set, drawn in color to fill modifier's size. */
    public static void drawIcon(IconKind icon, androidx.compose.ui.Modifier modifier, long color, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        LocationRows.icon(icon, modifier, color, composer);
    }

    /** A section label row, in the accent colour while focused or selected. */
    public static void labelRow(String label, FlowState flowState, androidx.compose.ui.Modifier modifier, boolean selected, androidx.compose.runtime.Composer composer, int changed) {
        LocationRows.labelRow(label, flowState, modifier, selected, composer, changed);
    }
}
