/*
 * Measures the child at a fixed width taken from one of its intrinsic widths: T when sizeMode is
 * Min, c0 otherwise, queried with rp.maxHeight of the incoming constraints. The intrinsic width queries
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
    public final int maxIntrinsicHeight(IntrinsicQueryScope rn0Var, MeasurableCopy uo0Var, int i) {
        return uo0Var.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicQueryScope rn0Var, MeasurableCopy uo0Var, int i) {
        if (this.sizeMode == IntrinsicSize.Min) {
            return uo0Var.minIntrinsicWidth(i);
        }
        return uo0Var.maxIntrinsicWidth(i);
    }

    @Override
    public final MeasureResult measure(MeasureScopeCopy bp0Var, MeasurableCopy uo0Var, long j) {
        int iT;
        if (this.sizeMode == IntrinsicSize.Min) {
            iT = uo0Var.minIntrinsicWidth(ConstraintsReads.maxHeight(j));
        } else {
            iT = uo0Var.maxIntrinsicWidth(ConstraintsReads.maxHeight(j));
        }
        // A negative intrinsic result is raised to 0; for example, -5 becomes a width of 0.
        if (iT < 0) {
            iT = 0;
        }
        if (iT < 0) {
            ArgumentChecks.raise("width must be >= 0");
        }
        // An intrinsic width of 120 yields sp.h(120, 120, 0, Integer.MAX_VALUE).
        long jE = ConstraintsKt.Constraints(iT, iT, 0, Integer.MAX_VALUE);
        // With useMaxConstraint, the fixed constraints are combined with the incoming ones through
        // sp.constrain before the child is measured.
        if (this.useMaxConstraint) {
            jE = ConstraintsOps.constrain(j, jE);
        }
        PlaceableCopy x11VarE = uo0Var.measure(jE);
        return bp0Var.layout(x11VarE.width, x11VarE.height, MapsKt.emptyMap(), new OriginPlacement(x11VarE, (byte) 1));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicQueryScope rn0Var, MeasurableCopy uo0Var, int i) {
        if (this.sizeMode == IntrinsicSize.Min) {
            return uo0Var.minIntrinsicWidth(i);
        }
        return uo0Var.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicQueryScope rn0Var, MeasurableCopy uo0Var, int i) {
        return uo0Var.minIntrinsicHeight(i);
    }
}
