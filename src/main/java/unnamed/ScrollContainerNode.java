/*
 * Layout node for a container that scrolls on the axis chosen by vertical. It measures the child
 * unbounded along that axis and clamps its own size to the incoming constraints. The difference is
 * stored as the maximum scroll value in the shared MeasureState, together with the viewport and
 * content sizes. Semantics publish the scroll range only for the matching axis.
 */
package unnamed;

public final class ScrollContainerNode extends ModifierNodeBase implements MeasuringNode, SemanticsContributor {
	public boolean vertical;
	public MeasureState measureState;

	@Override
	public final int minIntrinsicWidth(final IntrinsicScope scope, final MeasureTarget child, final int height) {
		// The height argument passes through for vertical scrolling; for horizontal scrolling
		// Integer.MAX_VALUE is passed instead.
		return child.minIntrinsicWidth(vertical ? height : Integer.MAX_VALUE);
	}

	@Override
	public final int minIntrinsicHeight(final IntrinsicScope scope, final MeasureTarget child, final int width) {
		return child.minIntrinsicHeight(vertical ? Integer.MAX_VALUE : width);
	}

	@Override
	public final LayoutResult measure(final LayoutScope scope, final MeasureTarget child, long constraints) {
		ScrollChecks.checkConstraints(constraints, vertical ? Axis.Vertical : Axis.Horizontal);
		final int maxHeight = vertical ? Integer.MAX_VALUE : ConstraintUtils.maxHeight(constraints);
		// The child is unbounded along the scroll axis.
		final ChildPlacement placeable = child.measure(ConstraintUtils.copyWith(constraints, 0, vertical ? ConstraintUtils.maxWidth(constraints) : Integer.MAX_VALUE, 0, maxHeight, 5));
		// Example: a vertical container allowed at most 200 high with a child 500 high gets height
		// 200 and overflow 300.
		int width = placeable.width;
		int limit = ConstraintUtils.maxWidth(constraints);
		if (width > limit) width = limit;

		int height = placeable.height;
		limit = ConstraintUtils.maxHeight(constraints);
		if (height > limit) height = limit;

		// How far the content extends beyond the visible area along the scroll axis.
		int overflow = placeable.height - height;
		final int horizontalOverflow = placeable.width - width;
		if (!vertical) overflow = horizontalOverflow;

		final MeasureState state = this.measureState;
		final IntState maxValue = state.maxValue;
		final IntState value = state.value;
		// The maximum is updated on every measure, so it follows content that grows or shrinks.
		maxValue.set(overflow);
		final SnapshotHandle snapshot = SnapshotOps.current();
		final Invokable observer;
		if (snapshot != null) {
			observer = snapshot.readObserver();
		} else {
			observer = null;
		}
		// The value is read and possibly written outside snapshot read observation, so this
		// measurement does not record the scroll position as a dependency. The finally block
		// restores the previous snapshot and observer even if the block throws.
		final SnapshotHandle previous = SnapshotOps.enterNonObservable(snapshot);

		try {
			// Shrinking content pulls the position back: with value 350 and overflow 300, value
			// becomes 300.
			if (value.get() > overflow) value.set(overflow);
		} finally {
			SnapshotOps.exitNonObservable(snapshot, previous, observer);
		}

		this.measureState.viewportSize.set(vertical ? height : width);
		this.measureState.contentSize.set(vertical ? placeable.height : placeable.width);
		return scope.layout(width, height, AlignmentMaps.EMPTY, new PlaceChildTask((byte) 1, overflow, this, placeable));
	}

	@Override
	public final int maxIntrinsicHeight(final IntrinsicScope scope, final MeasureTarget child, final int width) {
		return child.maxIntrinsicHeight(vertical ? Integer.MAX_VALUE : width);
	}

	@Override
	public final void applySemantics(final SemanticsBuilder builder) {
		final SemanticsKey groupKey = SemanticsKeys.GROUP_FLAG;
		builder.put(groupKey, true);
		final AxisRange range = new AxisRange(new ScrollValueGetter(this, (byte)0), new ScrollValueGetter(this, (byte)1));
		if (vertical) {
			builder.put(SemanticsKeys.VERTICAL_RANGE, range);
		} else {
			builder.put(SemanticsKeys.HORIZONTAL_RANGE, range);
		}
	}

	@Override
	public final int maxIntrinsicWidth(final IntrinsicScope scope, final MeasureTarget child, final int height) {
		return child.maxIntrinsicWidth(vertical ? height : Integer.MAX_VALUE);
	}
}
