/*
 * Measure policies of rows (foundation's rowMeasurePolicy), as the subscription card calls it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class CardRowPolicies {
    private CardRowPolicies() {
    }

    public static MeasurePolicy rowMeasurePolicy(SpacedRowArrangement arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowPolicies.rowPolicy(arrangement.spaced, alignment, composer, changed);
    }
}
