/*
 * Range and view-tree helpers.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Fails with IndexOutOfBoundsException for a negative index. */
    public static void checkIndex(int index) {
        if (index < 0) throw new IndexOutOfBoundsException("index " + index);
    }

    /** Throws the exception of a failed coroutine result; does nothing for a value (as ResultHelpers.throwOnFailure). */
    public static void rethrowFailure(Object result) {
        ResultHelpers.throwOnFailure(result);
    }

    /** The range from start up to, not including, end. */
    public static IntRange until(int start, int end) {
        return new IntRange(start, end - 1);
    }

    /** The same range as until, as its first and last index. */
    public static IndexRange untilClosedRange(int start, int end) {
        IntRange range = until(start, end);
        return new IndexRange(range.start, range.end);
    }

    /** Rethrows the failure a coroutine was resumed with (kotlin's Result.throwOnFailure). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampIndex(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The view-model store owner set on a view tree. */
    public static ViewModelStoreOwner get(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }

    /** value within [min, max]. */
    public static double coerceIn(double value, double min, double max) {
        return Math.min(max, Math.max(min, value));
    }

    /** The painter of a drawable resource (Compose UI's painterResource). */
    public static androidx.compose.ui.graphics.painter.Painter painterResource(int id, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
