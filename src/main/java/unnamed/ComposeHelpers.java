/*
 * Helpers for a box-style layout: a composable that emits an empty layout node, prebuilt measure
 * policies for the nine standard alignments, and child placement by alignment. measurePolicyFor
 * serves cached policies keyed by alignment and a boolean flag, and builds a new policy only for
 * alignments outside the cache. placeInBox prefers the child's own alignment from its parent data,
 * and packs sizes into longs for Placements.align.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class ComposeHelpers {
    /**
     * One cache is built per flag value at class load, so measurePolicyFor normally allocates
     * nothing.
     */
    public static final AlignmentMap cachedTrue = buildCache(true);
    public static final AlignmentMap cachedFalse = buildCache(false);
    public static final MeasurePolicy emptyPolicy = EmptyMeasurePolicy.INSTANCE;

    public static final void emptyBox(final Modifier modifier, Composer composer, final int changed) {
        composer.startRestartGroup(-211209833);
        // Ors in 4 when the modifier changed since the last composition and 2 when it did not;
        // shouldExecute then receives the low bit and whether the low two bits differ from 2.
        int flags = changed | (composer.changed(modifier) ? 4 : 2);
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startNode();
            // A new node is created while inserting; otherwise the existing node at this position
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The properties are applied between startNode and endNode on both the creation path
            // and the reuse path.
            Updater.set(composer, UiNodeSetters.setMeasurePolicy, emptyPolicy);
            Updater.set(composer, UiNodeSetters.setLocals, locals);
            Updater.apply(composer, UiNodeSetters.resetAction);
            Updater.set(composer, UiNodeSetters.setModifier, materialized);
            Updater.updateHash(composer, keyHash, UiNodeSetters.setKeyHash);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers a restart block holding the same modifier and flags, so this group can be
            // recomposed on its own.
            scope.updateScope(new RestartLambda(modifier, changed, (byte) 1));
        }
    }

    public static final AlignmentMap buildCache(boolean propagateMinConstraints) {
        // A capacity of 9 matches the nine alignments put below.
        AlignmentMap map = new AlignmentMap(9);
        map.put(Alignments.topStart, new BoxPolicy(Alignments.topStart, propagateMinConstraints));
        map.put(Alignments.topCenter, new BoxPolicy(Alignments.topCenter, propagateMinConstraints));
        map.put(Alignments.topEnd, new BoxPolicy(Alignments.topEnd, propagateMinConstraints));
        map.put(Alignments.centerStart, new BoxPolicy(Alignments.centerStart, propagateMinConstraints));
        map.put(Alignments.center, new BoxPolicy(Alignments.center, propagateMinConstraints));
        map.put(Alignments.centerEnd, new BoxPolicy(Alignments.centerEnd, propagateMinConstraints));
        map.put(Alignments.bottomStart, new BoxPolicy(Alignments.bottomStart, propagateMinConstraints));
        map.put(Alignments.bottomCenter, new BoxPolicy(Alignments.bottomCenter, propagateMinConstraints));
        map.put(Alignments.bottomEnd, new BoxPolicy(Alignments.bottomEnd, propagateMinConstraints));
        return map;
    }

    public static final MeasurePolicy measurePolicyFor(Alignment alignment, boolean propagateMinConstraints) {
        MeasurePolicy policy = (MeasurePolicy) (propagateMinConstraints ? cachedTrue : cachedFalse).get(alignment);
        // An alignment missing from the cache gets a new BoxPolicy on every call.
        return policy == null ? new BoxPolicy(alignment, propagateMinConstraints) : policy;
    }

    public static final void placeInBox(PlacementScope placementScope, Placeable placeable, Measurable child, LayoutDirection layoutDirection, int spaceWidth, int spaceHeight, Alignment fallback) {
        Object parentData = child.getParentData();
        BoxChildData childData = parentData instanceof BoxChildData ? (BoxChildData) parentData : null;
        Alignment alignment;
        // Falls back to the given alignment when the child has no BoxChildData or its alignment is
        // null.
        if (childData == null || (alignment = childData.alignment) == null) {
            alignment = fallback;
        }
        // sizes are packed as width in the high and height in the low 32 bits
        long size = (long) placeable.getWidth() << 32 | placeable.getHeight() & 0xffffffffL;
        // Example: a space of 100 by 40 packs to (100L << 32) | 40; masking the low part keeps a
        // negative height from overwriting the width bits.
        long space = (long) spaceWidth << 32 | spaceHeight & 0xffffffffL;
        Placements.place(placementScope, placeable, Placements.align(alignment, size, space, layoutDirection));
    }
}
