/*
 * The measure policy of a popup's content: children stacked at the top start, the node as large
 * as the largest (foundation's box policy).
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class MeasurePolicies {
    public static final MeasurePolicy defaultPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);

    private MeasurePolicies() {
    }
}
