/*
 * Measures the child at a fixed width taken from one of its intrinsic widths: minIntrinsicWidth when sizeMode is
 * Min, maxIntrinsicWidth otherwise, queried with ConstraintsReads.maxHeight of the incoming constraints. The intrinsic width queries
 * follow the same Min/other split.
 */
package unnamed;

import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.unit.ConstraintsKt;
import kotlin.collections.MapsKt;

public final class IntrinsicWidthModifier extends Modifier.Node implements LayoutModifierNodeCopy {
    public IntrinsicSize sizeMode;
    public boolean useMaxConstraint;

    @Override
    public final int maxIntrinsicHeight(IntrinsicQueryScope scope, MeasurableCopy measurable, int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicQueryScope scope, MeasurableCopy measurable, int height) {
        if (this.sizeMode == IntrinsicSize.Min) {
            return measurable.minIntrinsicWidth(height);
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final MeasureResult measure(MeasureScopeCopy scope, MeasurableCopy measurable, long constraints) {
        int width;
        if (this.sizeMode == IntrinsicSize.Min) {
            width = measurable.minIntrinsicWidth(ConstraintsReads.maxHeight(constraints));
        } else {
            width = measurable.maxIntrinsicWidth(ConstraintsReads.maxHeight(constraints));
        }
        // A negative intrinsic result is raised to 0; for example, -5 becomes a width of 0.
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            ArgumentChecks.raise("width must be >= 0");
        }
        // An intrinsic width of 120 yields ConstraintsKt.Constraints(120, 120, 0, Integer.MAX_VALUE).
        long childConstraints = ConstraintsKt.Constraints(width, width, 0, Integer.MAX_VALUE);
        // With useMaxConstraint, the fixed constraints are combined with the incoming ones through
        // ConstraintsOps.constrain before the child is measured.
        if (this.useMaxConstraint) {
            childConstraints = ConstraintsOps.constrain(constraints, childConstraints);
        }
        PlaceableCopy placeable = measurable.measure(childConstraints);
        return scope.layout(placeable.width, placeable.height, MapsKt.emptyMap(), new OriginPlacement(placeable, (byte) 1));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicQueryScope scope, MeasurableCopy measurable, int height) {
        if (this.sizeMode == IntrinsicSize.Min) {
            return measurable.minIntrinsicWidth(height);
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicQueryScope scope, MeasurableCopy measurable, int width) {
        return measurable.minIntrinsicHeight(width);
    }
}
