/*
 * The measure policy of a box without children (foundation's).
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.MeasurePolicy;

public final class EmptyMeasurePolicy {
    public static final MeasurePolicy INSTANCE = BoxKt.getEmptyBoxMeasurePolicy();

    private EmptyMeasurePolicy() {
    }
}
