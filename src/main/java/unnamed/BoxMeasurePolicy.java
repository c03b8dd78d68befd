/*
 * Measures children that all share one box: each child is measured with the same constraints, and
 * the box takes the largest child width and height, never less than the minimum constraints.
 * Constraints are a packed long read through ConstraintBits. The work then goes one of three ways,
 * for no children, one child or many, and each ends in context.layout with a placement object that
 * gets this policy and so its alignment.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy
implements MeasureRule {
    public final AlignmentPolicy alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(AlignmentPolicy alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof BoxMeasurePolicy)) return false;
            BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) object;
            if (!Equality.areEqual(this.alignment, boxMeasurePolicy.alignment)) return false;
            if (this.propagateMinConstraints != boxMeasurePolicy.propagateMinConstraints) return false;
            return true;
        }
        return true;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, List measurables, long constraints) {
        boolean empty = measurables.isEmpty();
        EmptyLineMap lines = EmptyLineMap.INSTANCE;
        if (empty) {
            // With no children, the box takes exactly the minimum width and height, reports no
            // alignment lines, and places nothing but a kind 7 MultiAction.
            return context.layout(ConstraintBits.minWidth(constraints), ConstraintBits.minHeight(constraints), lines, new MultiAction((byte) 7));
        }
        // without propagation the minimum constraints are cleared for the children
        long childConstraints;
        if (this.propagateMinConstraints) {
            childConstraints = constraints;
        } else {
            // The mask clears bits 2 to 32 and leaves bits 0 to 1 and 33 to 63 unchanged, so
            // children can measure smaller than the box's own minimum.
            childConstraints = constraints & ~0x1FFFFFFFCL;
        }
        int size = measurables.size();
        int index = 0;
        if (size == 1) {
            MeasurableChild child = (MeasurableChild) measurables.get(0);
            child.parentData();
            MeasuredItem item = child.measure(childConstraints);
            // The box never drops below the minimum width or height, even when the child measured
            // smaller under relaxed constraints.
            int width = Math.max(ConstraintBits.minWidth(constraints), item.width);
            int height = Math.max(ConstraintBits.minHeight(constraints), item.height);
            // A single child skips the array and the mutable holders and goes to its own placement
            // object.
            return context.layout(width, height, lines, new SingleChildPlacement(item, child, context, width, height, this));
        }
        MeasuredItem[] items = new MeasuredItem[measurables.size()];
        // The maxima are kept in MutableInt holders, which the placement object receives, so it
        // reads the final values.
        MutableInt maxWidth = new MutableInt();
        maxWidth.value = ConstraintBits.minWidth(constraints);
        MutableInt maxHeight = new MutableInt();
        maxHeight.value = ConstraintBits.minHeight(constraints);
        int count = measurables.size();
        for (; index < count; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            child.parentData();
            MeasuredItem item = child.measure(childConstraints);
            items[index] = item;
            // A minimum width of 0 and children 40, 90 and 60 wide give a box 90 wide.
            maxWidth.value = Math.max(maxWidth.value, item.width);
            maxHeight.value = Math.max(maxHeight.value, item.height);
        }
        return context.layout(maxWidth.value, maxHeight.value, lines, new MultiChildPlacement(items, measurables, context, maxWidth, maxHeight, this));
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, alignment and the propagation flag.
        int hash = this.alignment.hashCode() * 31;
        return hash + Boolean.hashCode(this.propagateMinConstraints);
    }

    @Override
    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ')';
    }
}
