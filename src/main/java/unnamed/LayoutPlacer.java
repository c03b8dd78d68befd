/*
 * Places child placeables into a LayoutPlacementScope scope in one of four ways, picked by the kind tag that the
 * chosen constructor sets; invoke does all the work when it is called. The three Object fields and
 * index are shared slots whose meaning depends on kind, so invoke casts them back to the types that
 * constructor took. Kind 0 lays out rows flush to one edge. Kind 1 records state reads for a
 * derived-state calculation and places nothing. Kind 2 places one scrolled placeable horizontally.
 * Kind 3 places an array at precomputed x positions, with each child aligned on its own
 * vertically.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutPlacer implements Function1<Object, Object> {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    /**
     * Kind 0: rows is a list of lists of PlaceableCopy, and rowOffsets must hold one Number per row, giving
     * that row's y offset.
     */
    public LayoutPlacer(ArrayList rows, MeasureScopeCopy density, int width, ArrayList rowOffsets) {
        this.kind = (byte)0;
        this.first = rows;
        this.second = density;
        this.index = width;
        this.third = rowOffsets;
    }

    /**
     * Kind 3: positions needs at least as many entries as placeables, and size is the extent
     * handed to each child's vertical alignment.
     */
    public LayoutPlacer(PlaceableCopy[] placeables, RowMeasurePolicy policy, int size, int[] positions) {
        this.kind = (byte) 3;
        this.first = placeables;
        this.third = policy;
        this.index = size;
        this.second = positions;
    }

    public LayoutPlacer(DerivedSnapshotState derivedState, NestedCalculationLevel nestedReads, ReadLevelMap dependencies, int offset) {
        this.kind = (byte) 1;
        this.first = derivedState;
        this.third = nestedReads;
        this.second = dependencies;
        this.index = offset;
    }

    public LayoutPlacer(HorizontalScrollLayoutModifier state, MeasureScopeCopy owner, PlaceableCopy placeable, int width) {
        this.kind = 2;
        this.first = state;
        this.second = owner;
        this.third = placeable;
        this.index = width;
    }

    @Override // kotlin.jvm.functions.Function1<Object, Object>
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                ArrayList rows = (ArrayList) this.first;
                MeasureScopeCopy density = (MeasureScopeCopy) this.second;
                int width = this.index;
                ArrayList rowOffsets = (ArrayList) this.third;
                LayoutPlacementScope scope = (LayoutPlacementScope) argument;
                int rowCount = rows.size();
                for (int row = 0; row < rowCount; row++) {
                    List placeables = (List) rows.get(row);
                    int count = placeables.size();
                    int[] sizes = new int[count];
                    for (int k = 0; k < count; k++) {
                        int size = ((PlaceableCopy) placeables.get(k)).width;
                        // Every placeable except the last in a row gets a trailing gap of
                        // density.roundToPx(8.0f), so gaps fall only between items.
                        if (k < placeables.size() - 1) {
                            size += density.roundToPx(8.0f);
                        }
                        sizes[k] = size;
                    }
                    int[] positions = new int[count];
                    if (density.getLayoutDirection() == LayoutDirection.Ltr) {
                        int total = 0;
                        for (int k = 0; k < count; k++) {
                            total += sizes[k];
                        }
                        // Left-to-right rows end flush at width. With width 100, child widths 20 and
                        // 30 and a gap of 8, sizes become 28 and 30, total is 58 and positions are
                        // 42 and 70, so the last item ends at 100.
                        int position = width - total;
                        int k = 0;
                        int slot = 0;
                        while (k < count) {
                            int size = sizes[k];
                            positions[slot] = position;
                            position += size;
                            k++;
                            slot++;
                        }
                    } else {
                        // Otherwise the row starts at 0 and is filled from the last placeable
                        // backwards. In the same example the second item sits at 0 and the first
                        // at 30.
                        int position = 0;
                        for (int k = count - 1; -1 < k; k--) {
                            int size = sizes[k];
                            positions[k] = position;
                            position += size;
                        }
                    }
                    int placeableCount = placeables.size();
                    for (int k = 0; k < placeableCount; k++) {
                        LayoutPlacementScope.place(scope, (PlaceableCopy) placeables.get(k), positions[k], ((Number) rowOffsets.get(row)).intValue());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DerivedSnapshotState derivedState = (DerivedSnapshotState) this.first;
                NestedCalculationLevel nestedReads = (NestedCalculationLevel) this.third;
                ReadLevelMap dependencies = (ReadLevelMap) this.second;
                int offset = this.index;
                if (argument != derivedState) {
                    boolean isStateObject = argument instanceof StateObjectImpl;
                    Object unit = Unit.INSTANCE;
                    if (isStateObject) {
                        // A read with nestedReads.level of 3 and offset 1 gives level 2. If argument
                        // already has level 5 it drops to 2, and a first read compares against
                        // Integer.MAX_VALUE, so 2 is stored. Objects that are not StateObjectImpl are ignored.
                        int level = nestedReads.level - offset;
                        int existing = dependencies.findKeyIndex(argument);
                        int current = Integer.MAX_VALUE;
                        if (existing >= 0) {
                            current = dependencies.values[existing];
                        }
                        dependencies.setLevel(Math.min(level, current), argument);
                    }
                    return unit;
                }
                // Reading the derived state from inside its own calculation is rejected through
                // CoroutineFailures.illegalState.
                CoroutineFailures.illegalState("A derived state calculation cannot read itself");
                return null;
            }
            case 2: {
                HorizontalScrollLayoutModifier state = (HorizontalScrollLayoutModifier) this.first;
                LayoutDirectionScope owner = (MeasureScopeCopy) this.second;
                PlaceableCopy placeable = (PlaceableCopy) this.third;
                int width = this.index;
                LayoutPlacementScope scope = (LayoutPlacementScope) argument;
                int offset = state.cursorOffset;
                TextFieldScrollerPosition position = state.scrollerPosition;
                TransformedText transformation = state.transformedText;
                Object layout = state.textLayoutResultProvider.invoke();
                androidx.compose.ui.text.TextLayoutResult layoutResult = layout != null ? ((TextLayoutResultProxy) layout).value : null;
                androidx.compose.ui.geometry.Rect rect = TextFieldScroll.getCursorRectInScroller(scope, offset, transformation, layoutResult, owner.getLayoutDirection() == LayoutDirection.Rtl, placeable.width);
                position.update(Orientation.Horizontal, rect, width, placeable.width);
                // The placeable goes at y 0, and its x is the negated, rounded value of
                // position.offset.floatValue(); for example 12.4 gives x -12.
                LayoutPlacementScope.placeRelative(scope, placeable, Math.round(-position.offset.floatValue()), 0);
                return Unit.INSTANCE;
            }
            default: {
                PlaceableCopy[] placeables = (PlaceableCopy[]) this.first;
                RowMeasurePolicy policy = (RowMeasurePolicy) this.third;
                int size = this.index;
                int[] positions = (int[]) this.second;
                LayoutPlacementScope scope = (LayoutPlacementScope) argument;
                LayoutDirection direction = LayoutDirection.Ltr;
                int length = placeables.length;
                int slot = 0;
                for (int k = 0; k < length; k++) {
                    PlaceableCopy placeable = placeables[k];
                    int next = slot + 1;
                    // getClass throws if the array holds a null, before that child is placed.
                    placeable.getClass();
                    CrossAxisAlignment alignment = null;
                    Object parentData = placeable.parentData();
                    RowColumnParentData data = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
                    if (data != null) {
                        alignment = data.crossAxisAlignment;
                    }
                    // x comes from positions by slot, which always equals k. y comes from the
                    // child's RowColumnParentData alignment when it has one, otherwise from policy.verticalAlignment. The
                    // alignment is always given left-to-right.
                    LayoutPlacementScope.place(scope, placeable, positions[slot], alignment != null ? alignment.align(size, placeable.height, direction) : policy.verticalAlignment.align(placeable.height, size));
                    slot = next;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
