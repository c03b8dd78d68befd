/*
 * Measure policies of rows: foundation's rowMeasurePolicy.
 */
package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowPolicies {
    private RowPolicies() {
    }

    /**
     * Hands foundation the Arrangement wrapped inside SpacedArrangement, together with the
     * alignment, composer and caller flags, and returns the row measure policy it builds.
     */
    public static MeasurePolicy rowPolicy(SpacedArrangement arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement.arrangement, alignment, composer, changed);
    }
}
